/*
 * Writes the shown list to a text file on the e: root, removing any file already there before
 * creating it anew. Each entry's name is written as UTF-8 followed by a newline; an IOException is
 * printed, and nothing else happens.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/** More popup "Export": writes the list, one entry a line, to e:/ under its label ("#" as "_"). */
final class ExportAction implements Action
{
  private final MenuScreen screen;

  ExportAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    Vector list = ScreenManager.getInstance().getList(this.screen.label);
    try
    {
      // The file name is the list label with each "#" replaced by "_".
      FileConnection file = (FileConnection) Connector.open("file:///e:/" + this.screen.label.replace('#', '_') + ".txt");
      if (file.exists())
        file.delete();
      file.create();
      OutputStream out = file.openOutputStream();
      for (int i = 0; i < list.size(); i++)
        out.write((((ItemData) list.elementAt(i)).getName() + "\n").getBytes("UTF-8"));
      out.close();
      file.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
