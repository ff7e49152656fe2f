package unnamed;

/** The "more" button under the entries: appends the next page of the list. */
final class ListBoxAction implements Action
{
  private final MenuScreen screen;

  ListBoxAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    ScreenManager.getInstance().openList(this.screen.label, this.screen.itemCount, true);
  }
}
