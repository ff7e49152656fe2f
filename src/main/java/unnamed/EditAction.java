package unnamed;

/** Start popup "Edit": asks for a new name for the focused entry. */
final class EditAction implements Action
{
  private final MenuScreen screen;

  EditAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ItemData entry = this.screen.focusedEntry();
    if (entry != null)
      ScreenManager.getInstance().editText(entry.getName(), entry);
  }
}
