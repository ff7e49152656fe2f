package unnamed;

/**
 * A favourite's row in the Info popup, or an extra entry's row: opens that list as a new screen.
 */
final class FavouriteEntryAction implements Action
{
  private final String name;

  FavouriteEntryAction(MenuScreen screen, String name)
  {
    this.name = name;
  }

  public void execute()
  {
    ScreenManager.getInstance().openList(this.name, 0, false);
  }
}
