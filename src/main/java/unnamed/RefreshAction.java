package unnamed;

/** View popup "Refresh", and a tap on the title box: reloads the list from its first entry. */
final class RefreshAction implements Action
{
  private final MenuScreen screen;

  RefreshAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    this.screen.dirty = true;
    if (this.screen.label.equals(Assets.defaultLabel) && MenuScreen.isLocked(this.screen))
      ScreenManager.getInstance().openDefault(0, true);
    else
      ScreenManager.getInstance().openList(this.screen.label, 0, true);
  }
}
