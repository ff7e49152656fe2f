package unnamed;

/** Soft menu "Back" and key *: returns to the screen below. */
final class BackAction implements Action
{
  private final MenuScreen screen;

  BackAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ScreenManager.getInstance().back();
  }
}
