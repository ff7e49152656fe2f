package unnamed;

/** Soft menu "Start": the popup of Help, Edit, Delete and Play all. */
final class StartAction implements Action
{
  private final MenuScreen screen;

  StartAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    MenuScreen.addStartButtons(this.screen);
    this.screen.showPopup(13, MenuScreen.getYTop(this.screen));
  }
}
