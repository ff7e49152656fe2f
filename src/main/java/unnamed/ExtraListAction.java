package unnamed;

/** Soft menu "Extra": the popup of one row per extra entry, each opening its list. */
final class ExtraListAction implements Action
{
  private final MenuScreen screen;

  ExtraListAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    this.screen.popupMenu = null;
    for (int i = 0; i < GameConfig.extraEntries.length; i++)
    {
      String name = GameConfig.extraEntries[i].getName();
      this.screen.addPopupItem(new MenuButton(name, new FavouriteEntryAction(this.screen, name)));
    }
    this.screen.showPopup(13, MenuScreen.getYFinal(this.screen));
  }
}
