package unnamed;

/** Share popup "Text": asks for a new entry of this list. */
final class TextAction implements Action
{
  private final MenuScreen screen;

  TextAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ScreenManager.getInstance().editText("", null);
  }
}
