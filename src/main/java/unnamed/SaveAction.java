/*
 * Each save replaces the whole store: it is deleted, reopened empty, and gets one record for each
 * label in the manager's table, written with DataOutputStream. Any exception is printed and ends
 * the save, and records already added stay in the store.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * More popup "Save": writes every list to the record store, one record a list (label, count, names).
 */
final class SaveAction implements Action
{
  static final String STORE = "lists";

  SaveAction(MenuScreen screen)
  {
  }

  public void execute()
  {
    try
    {
      try
      {
        // Deleting first keeps a second save from adding its records beside the first one's; when
        // no store exists yet, the exception is ignored.
        RecordStore.deleteRecordStore(STORE);
      }
      catch (RecordStoreException e)
      {
        // nothing saved yet
      }
      RecordStore store = RecordStore.openRecordStore(STORE, true);
      Enumeration labels = ScreenManager.getInstance().lists.keys();
      while (labels.hasMoreElements())
      {
        String label = (String) labels.nextElement();
        Vector list = ScreenManager.getInstance().getList(label);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Record layout: a UTF label, an int count, then that many UTF names in list order, so a
        // reader must take them in the same order.
        out.writeUTF(label);
        out.writeInt(list.size());
        for (int i = 0; i < list.size(); i++)
          out.writeUTF(((ItemData) list.elementAt(i)).getName());
        byte[] record = bytes.toByteArray();
        store.addRecord(record, 0, record.length);
      }
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
