/*
 * Entry point; startApp can be called again after a pause, so the started flag lets the setup run
 * once. Assets are loaded first because screens read them when built, then the canvas is shown,
 * its loop started on a thread and the default list opened.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The start: shows the canvas with the default list. */
public final class GameMIDlet extends MIDlet
{
  static GameMIDlet instance;

  private boolean started;

  public GameMIDlet()
  {
    instance = this;
  }

  protected void startApp()
  {
    if (this.started)
      return;
    this.started = true;
    Assets.load();
    ScreenManager manager = ScreenManager.getInstance();
    Display.getDisplay(this).setCurrent(manager);
    new Thread(manager).start();
    manager.openDefault(0, false);
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(boolean unconditional)
  {
  }
}
