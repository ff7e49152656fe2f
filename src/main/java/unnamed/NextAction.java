package unnamed;

/** Soft menu "Next": the popup of Previous and Next page. */
final class NextAction implements Action
{
  private final MenuScreen screen;

  NextAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    this.screen.popupMenu = null;
    this.screen.addPopupItem(MenuScreen.getPreviousButton(this.screen));
    this.screen.addPopupItem(MenuScreen.getNextPageButton(this.screen));
    this.screen.showPopup(13, MenuScreen.getYFinal(this.screen));
  }
}
