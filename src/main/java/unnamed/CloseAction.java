package unnamed;

/** More popup "Close": ends the MIDlet. */
final class CloseAction implements Action
{
  private final MenuScreen screen;

  CloseAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    GameMIDlet.instance.notifyDestroyed();
  }
}
