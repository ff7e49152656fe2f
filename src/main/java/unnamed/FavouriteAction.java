package unnamed;

/** Info popup "Favourite": adds the list's label to the favourites. */
final class FavouriteAction implements Action
{
  private final MenuScreen screen;

  FavouriteAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    if (!GameConfig.history.contains(this.screen.label))
      GameConfig.history.addElement(this.screen.label);
  }
}
