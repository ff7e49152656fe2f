package unnamed;

/** More popup "Reset": empties the list, so the screen shows the empty message. */
final class ResetAction implements Action
{
  private final MenuScreen screen;

  ResetAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ScreenManager.getInstance().getList(this.screen.label).removeAllElements();
    new RefreshAction(this.screen).execute();
  }
}
