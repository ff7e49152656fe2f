package unnamed;

import java.util.Vector;

/**
 * View popup "Sort", key 0 and the header's title button: sorts the list by name and reloads it.
 */
final class SortAction implements Action
{
  private final MenuScreen screen;

  SortAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    Vector list = ScreenManager.getInstance().getList(this.screen.label);
    for (int i = 1; i < list.size(); i++)
      for (int j = i; j > 0 && ((ItemData) list.elementAt(j - 1)).getName().compareTo(((ItemData) list.elementAt(j)).getName()) > 0; j--)
      {
        Object entry = list.elementAt(j);
        list.setElementAt(list.elementAt(j - 1), j);
        list.setElementAt(entry, j - 1);
      }
    new RefreshAction(this.screen).execute();
  }
}
