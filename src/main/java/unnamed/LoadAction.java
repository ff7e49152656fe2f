/*
 * Each record holds a list label, an entry count and that many entry names, read in that order.
 * Every record replaces the list it names, so a later record for the same label wins. Any failure,
 * including a missing store, is printed, and the screen is refreshed anyway.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * More popup "Load": reads the lists that Save wrote back in place of the ones held, and reloads
 * the screen.
 */
final class LoadAction implements Action
{
  private final MenuScreen screen;

  LoadAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    try
    {
      // Opening with false creates no store, so a missing store throws and is caught below.
      RecordStore store = RecordStore.openRecordStore(SaveAction.STORE, false);
      RecordEnumeration records = store.enumerateRecords(null, null, false);
      while (records.hasNextElement())
      {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
        Vector list = ScreenManager.getInstance().getList(in.readUTF());
        list.removeAllElements();
        for (int count = in.readInt(); count > 0; count--)
          list.addElement(new ItemData(in.readUTF()));
      }
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Runs after the try block, so the screen is refreshed whether or not the load worked.
    new RefreshAction(this.screen).execute();
  }
}
