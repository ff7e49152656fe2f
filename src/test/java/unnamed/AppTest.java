package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMIDlet in the headless emulator once and works it through keys, taps and commands.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest
{
  static final File ROOT = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");

  static ScreenManager manager;

  @BeforeClass
  public static void start() throws Exception
  {
    ROOT.mkdirs();
    Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "unnamed.GameMIDlet" });
    for (int i = 0; i < 100 && !(display() != null && display().getCurrent() instanceof ScreenManager); i++)
      Thread.sleep(100);
    manager = (ScreenManager) display().getCurrent();
  }

  static DisplayAccess display()
  {
    return GameMIDlet.instance == null ? null : MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess();
  }

  static MenuScreen top()
  {
    return manager.top();
  }

  /** Waits until the events sent so far have been handled. */
  static void settle() throws Exception
  {
    CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(GameMIDlet.instance).callSerially(done::countDown);
    assertTrue(done.await(5, TimeUnit.SECONDS));
  }

  static void key(int code) throws Exception
  {
    display().keyPressed(code);
    display().keyReleased(code);
    settle();
  }

  static void tap(int x, int y) throws Exception
  {
    display().pointerPressed(x, y);
    display().pointerReleased(x, y);
    settle();
  }

  /** Runs the row of the open soft menu or popup with that label, by fire. */
  static void choose(String label) throws Exception
  {
    List rows = Arrays.asList(rows().split(","));
    assertTrue(rows + "", rows.contains(label));
    top().selected = rows.indexOf(label);
    key(-5);
  }

  static String rows()
  {
    MenuButton[] rows = top().popupState == 1 ? top().softMenu : top().popupMenu;
    String s = "";
    for (int i = 0; top().popupState != 0 && i < rows.length; i++)
      s += (i > 0 ? "," : "") + rows[i].label;
    return s;
  }

  static void fill(String label, int count)
  {
    for (int i = 0; i < count; i++)
      manager.getList(label).addElement(new ItemData("e" + (char) ('a' + i)));
  }

  @Before
  public void fresh() throws Exception
  {
    manager.screens.removeAllElements();
    manager.lists.clear();
    GameConfig.history.removeAllElements();
    Assets.dialog = null;
    manager.openDefault(0, false);
    settle();
  }

  @Test
  public void startShowsTheEmptyDefaultList() throws Exception
  {
    assertEquals(1, manager.screens.size());
    assertEquals("Ola", top().label);
    assertNull(top().items);
    fill("Ola", 3);
    new RefreshAction(top()).execute();
    key(-6);
    key(35);
    Thread.sleep(1500);
    System.out.println("DIM " + manager.getWidth() + "x" + manager.getHeight() + " buf " + teldetec.microedition.lcdui.Canvaz.ToniSaveImage.getWidth() + "x" + teldetec.microedition.lcdui.Canvaz.ToniSaveImage.getHeight() + " font " + Fonts.menu.getHeight() + " " + Fonts.title.getHeight());
  }
}
