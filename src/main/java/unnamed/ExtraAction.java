package unnamed;

/** Soft menu row of the single extra entry: opens its list. */
final class ExtraAction implements Action
{
  private final MenuScreen screen;

  ExtraAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ScreenManager.getInstance().openList(GameConfig.extraEntries[0].getName(), 0, false);
  }
}
