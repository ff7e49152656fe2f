package unnamed;

/** Soft menu "Info": the popup of the "#" favourites, Favourite and Unfavourite. */
class InfoAction implements Action
{
  private final MenuScreen screen;

  InfoAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    MenuScreen.addFavouriteButtons(this.screen);
  }
}
