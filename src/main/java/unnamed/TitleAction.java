package unnamed;

/** Soft menu "View": the popup of Sort, the other option lists and Refresh. */
final class TitleAction implements Action
{
  private final MenuScreen screen;

  TitleAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    MenuScreen.rebuildMenu(this.screen);
  }
}
