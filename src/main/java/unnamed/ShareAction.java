package unnamed;

/** Soft menu "Share": the popup of Text and Copy. */
final class ShareAction implements Action
{
  private final MenuScreen screen;

  ShareAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    this.screen.popupMenu = null;
    this.screen.addPopupItem(MenuScreen.getTextButton(this.screen));
    this.screen.addPopupItem(MenuScreen.getCopyButton(this.screen));
    this.screen.showPopup(13, MenuScreen.getYMiddle(this.screen));
  }
}
