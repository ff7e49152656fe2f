package unnamed;

/** Soft menu "More": the popup of Reset, Save, Export, Load, Close and Share all. */
final class MoreAction implements Action
{
  private final MenuScreen screen;

  MoreAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    MenuScreen.addMoreButtons(this.screen);
    this.screen.showPopup(13, MenuScreen.getYBottom(this.screen));
  }
}
