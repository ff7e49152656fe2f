package unnamed;

/** Start popup "Help" and key 5: the header with the entry and favourite counts. */
final class HelpAction implements Action
{
  private final MenuScreen screen;

  HelpAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    this.screen.showHeader(this.screen.itemCount, GameConfig.history.size());
  }
}
