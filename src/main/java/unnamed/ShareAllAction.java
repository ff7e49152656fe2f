package unnamed;

import java.util.Vector;

/**
 * More popup "Share all": puts a copy of every entry of the list at the top of the default list.
 */
final class ShareAllAction implements Action
{
  private final MenuScreen screen;

  ShareAllAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    Vector list = ScreenManager.getInstance().getList(this.screen.label);
    ItemData[] copies = new ItemData[list.size()];
    for (int i = 0; i < copies.length; i++)
      copies[i] = new ItemData(((ItemData) list.elementAt(i)).getName());
    ScreenManager.getInstance().addEntries(Assets.defaultLabel, copies);
  }
}
