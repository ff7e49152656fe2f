package unnamed;

/** Start popup "Delete": drops the focused entry from its list and from the screen. */
final class DeleteAction implements Action
{
  private final MenuScreen screen;

  DeleteAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ItemData entry = this.screen.focusedEntry();
    if (entry == null)
      return;
    ScreenManager.getInstance().getList(this.screen.label).removeElement(entry);
    this.screen.removeSelected();
    this.screen.itemCount -= 1;
  }
}
