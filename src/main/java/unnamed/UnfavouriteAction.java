package unnamed;

/** Info popup "Unfavourite": removes the list's label from the favourites. */
final class UnfavouriteAction implements Action
{
  private final MenuScreen screen;

  UnfavouriteAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    GameConfig.history.removeElement(this.screen.label);
  }
}
