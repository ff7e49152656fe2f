package unnamed;

/** Share popup "Copy": puts a copy of the focused entry at the top of the default list. */
final class CopyAction implements Action
{
  private final MenuScreen screen;

  CopyAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ItemData entry = this.screen.focusedEntry();
    if (entry != null)
      ScreenManager.getInstance().addEntries(Assets.defaultLabel, new ItemData[] { new ItemData(entry.getName()) });
  }
}
