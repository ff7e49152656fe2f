/*
 * Boots the headless emulator once for the class and waits for the canvas to become current. Each
 * test then drives the app through the emulator's display, using key codes, pointer events and
 * text box commands, each followed by a round trip on the event thread so state can be asserted. A
 * @Before hook resets the shared lists, favourites, option tables and dialog, and leaves one fresh
 * default screen. Tests run in name order, so zCloseEndsTheMidlet, which ends the MIDlet, runs
 * last.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import teldetec.microedition.lcdui.Canvaz;

/**
 * Starts GameMIDlet in the headless emulator once and works it with keys, taps and commands.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest
{
  /**
   * Folder that the emulator's file system maps to; the export and screenshot tests read files
   * from here.
   */
  static final File ROOT = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");

  /**
   * Saved at class load so fresh can restore the tables that some tests replace.
   */
  static final String[] KEYS = GameConfig.optionKeys, LABELS = GameConfig.optionLabels;

  static final ItemData[] EXTRA = GameConfig.extraEntries;

  static ScreenManager manager;

  @BeforeClass
  public static void start() throws Exception
  {
    ROOT.mkdirs();
    // The in-memory record store keeps records out of later runs. The system class loader lets
    // this test see the same statics, such as GameMIDlet.instance, that the app uses.
    Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "unnamed.GameMIDlet" });
    // Polls up to 100 times at 100 ms, about ten seconds, until the MIDlet exists and its canvas
    // is shown.
    for (int i = 0; i < 100 && (GameMIDlet.instance == null || !(display().getCurrent() instanceof ScreenManager)); i++)
      Thread.sleep(100);
    manager = (ScreenManager) display().getCurrent();
  }

  static DisplayAccess display()
  {
    return MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess();
  }

  static MenuScreen top()
  {
    return manager.top();
  }

  /** Runs the code on the emulator's event thread after the events sent so far, and waits for it. */
  static void act(Runnable code) throws Exception
  {
    CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(GameMIDlet.instance).callSerially(code);
    // callSerially runs tasks in order, so the latch opens only after the code, and any events
    // queued before it, have run.
    Display.getDisplay(GameMIDlet.instance).callSerially(done::countDown);
    // Fails the test if the event thread does not get there within five seconds.
    assertTrue(done.await(5, TimeUnit.SECONDS));
  }

  static void key(int code) throws Exception
  {
    display().keyPressed(code);
    display().keyReleased(code);
    // The empty task only waits until both key events have been handled.
    act(() -> {});
  }

  /** Opens the soft menu and runs each row of the path by fire. */
  static void menu(String... path) throws Exception
  {
    // -6 opens the soft menu, and -5 below is fire.
    key(-6);
    for (String row : path)
    {
      List rows = Arrays.asList(rows().split(","));
      assertTrue(rows + "", rows.contains(row));
      // Picks the row by setting its index directly instead of stepping with arrows, then fire
      // runs it.
      top().selected = rows.indexOf(row);
      key(-5);
    }
  }

  static String rows()
  {
    // popupState 1 means the soft menu is open and any other non-zero value a popup; 0 means
    // nothing is open, which gives an empty string.
    MenuButton[] rows = top().popupState == 1 ? top().softMenu : top().popupMenu;
    String s = "";
    for (int i = 0; top().popupState != 0 && i < rows.length; i++)
      s += (i > 0 ? "," : "") + rows[i].label;
    return s;
  }

  /**
   * Appends names straight to the stored list, then refreshes the top screen, which reloads its
   * own label and not necessarily this one.
   */
  static void fill(String label, String names) throws Exception
  {
    for (String name : names.split(","))
      manager.getList(label).addElement(new ItemData(name));
    act(() -> new RefreshAction(top()).execute());
  }

  static void open(String label) throws Exception
  {
    act(() -> manager.openList(label, 0, false));
  }

  /**
   * Throws ClassCastException if the item at that index is not a ListItem.
   */
  static String name(int index)
  {
    return ((ListItem) top().items[index]).data.getName();
  }

  static void type(String text) throws Exception
  {
    // Sends OK as the emulator would, so commandAction renames the entry or adds one, as editText
    // set up.
    manager.textBox.setString(text);
    display().commandAction(manager.okCommand, manager.textBox);
    act(() -> {});
  }

  @Before
  public void fresh() throws Exception
  {
    act(() -> {
      manager.lists.clear();
      GameConfig.history.removeAllElements();
      GameConfig.optionKeys = KEYS;
      GameConfig.optionLabels = LABELS;
      GameConfig.extraEntries = EXTRA;
      Assets.dialog = null;
      // setSize(1) keeps or pads one slot, openDefault appends a new screen after it, and removing
      // slot 0 leaves that new screen alone on the stack.
      manager.screens.setSize(1);
      manager.openDefault(0, false);
      manager.screens.removeElementAt(0);
      top().layout(manager.getWidth(), manager.getHeight());
    });
  }

  @Test
  public void startShowsTheEmptyDefaultListOnTheFullScreen() throws Exception
  {
    // Nothing has been added yet, so the default screen has no item array; 220 is the emulated
    // screen height that sizeChanged stores.
    assertEquals("Ola", top().label);
    assertNull(top().items);
    assertEquals(220, Assets.screenHeight);
    assertEquals(220, Canvaz.ToniSaveImage.getHeight());
  }

  @Test
  public void listShowsPagesOfTenShadedInTurnAndMoreAppendsTheNext() throws Exception
  {
    // With 22 entries, opening shows the first ten plus one more row, 11 items, and the shading
    // alternates starting at the first.
    fill("music", "a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v");
    open("music");
    assertEquals(11, top().items.length);
    assertTrue(((ListItem) top().items[0]).shaded);
    assertFalse(((ListItem) top().items[1]).shaded);
    // Five downs then fire on the focused row append the next page: 21 items, with k at index 10.
    for (int i = 0; i < 5; i++)
      key(-2);
    key(-5);
    assertEquals("k", name(10));
    assertEquals(21, top().items.length);
    // Neither the tap at (170, 5) nor another ListBoxAction moves k from index 10.
    display().pointerPressed(170, 5);
    display().pointerReleased(170, 5);
    act(() -> new ListBoxAction(top()).execute());
    assertEquals("k", name(10));
  }

  @Test
  public void fiftyItemsMakeTheScreenDirtySoTheNextPageReplacesThem() throws Exception
  {
    // Six fills of ten give 60 stored entries; after five further pages the screen must still hold
    // only one page of ten plus the extra row.
    for (int i = 0; i < 6; i++)
      fill("music", "a,b,c,d,e,f,g,h,i,j");
    open("music");
    for (int i = 0; i < 5; i++)
      act(() -> new ListBoxAction(top()).execute());
    assertEquals(11, top().items.length);
    assertEquals(10, top().itemCount);
  }

  @Test
  public void arrowsMoveTheFocusOrSelectionAndScrollATallEntry() throws Exception
  {
    // The fourth entry is 900 repeats of a short word, tall enough to need scrolling within
    // itself.
    fill("Ola", "a,b,c," + new String(new char[900]).replace("\0", "w "));
    key(-2);
    assertTrue(top().items[2].isFocused());
    key(-2);
    // Once the focus is on the tall entry, each down scrolls it 20 pixels and up scrolls it back.
    int scrolled = top().scrollY;
    key(-2);
    assertEquals(scrolled - 20, top().scrollY);
    key(-1);
    assertEquals(scrolled, top().scrollY);
    // With the soft menu open the arrows move the selection instead, and -7 closes the menu.
    key(-6);
    key(-2);
    assertEquals(2, top().selected);
    key(-7);
    assertEquals(0, top().popupState);
  }

  @Test
  public void softMenuFollowsTheKindOfTheList() throws Exception
  {
    key(-6);
    assertEquals("Start,View,Extra,Share,Next,More,Info,ME KUL", rows());
    // ScreenManager.open gives a label starting with # kind 2 and a Fix row; a label in history
    // gets kind 1 and Add kind, and history is checked first.
    open("#x");
    key(-6);
    assertTrue(rows().startsWith("Back,Fix,Start,"));
    GameConfig.history.addElement("y");
    open("y");
    key(-6);
    assertTrue(rows().startsWith("Back,Add kind,Start,"));
    // Once music is an option key, no Fix or Add kind row follows Back.
    GameConfig.optionKeys = new String[] { null, "music" };
    open("music");
    key(-6);
    assertTrue(rows().startsWith("Back,Start,"));
  }

  @Test
  public void eachSoftMenuRowOpensItsPopup() throws Exception
  {
    // Pairs of a soft menu row and the popup rows it must show.
    String[] popups = { "Start", "Help,Edit,Delete,Play all", "View", "Sort,Music,News,Refresh", "Extra", "#tips,notes",
        "Share", "Text,Copy", "Next", "Previous,Next page", "More", "Reset,Save,Export,Load,Close,Share all", "Info",
        "Favourite,Unfavourite" };
    for (int i = 0; i < popups.length; i += 2)
    {
      menu(popups[i]);
      assertEquals(popups[i + 1], rows());
      key(-7);
    }
  }

  @Test
  public void hotKeysShowHelpSortAndGoBack() throws Exception
  {
    GameConfig.history.addElement("#f");
    fill("Ola", "b,a");
    // After key 5, items set on the screen begin with an InfoItem; fire on it gives a popup headed
    // by the quoted favourite.
    key(53);
    act(() -> top().setItems(new ItemData[] { new ItemData("z") }));
    assertTrue(top().items[0] instanceof InfoItem);
    key(-2);
    key(-5);
    assertEquals("\"#f\",Favourite,Unfavourite", rows());
    key(-7);
    // Key 0 sorts, so b,a becomes a,b.
    key(48);
    assertEquals("a", name(0));
    menu("Start", "Help");
    manager.getList("Ola").addElement(new ItemData("0"));
    key(-5);
    assertEquals("0", name(0));
    open("music");
    // Key * goes back, leaving only the default screen.
    key(42);
    assertEquals(1, manager.screens.size());
  }

  @Test
  public void textEditAndDeleteChangeTheEntries() throws Exception
  {
    menu("Share", "Text");
    type("hello");
    assertEquals("hello", name(0));
    key(-1);
    menu("Start", "Edit");
    type("hi");
    assertEquals("hi", name(0));
    menu("Start", "Delete");
    assertEquals(0, manager.getList("Ola").size());
    assertEquals(1, top().items.length);
    // music is not the locked default list, so commandAction refreshes the screen to show x.
    open("music");
    menu("Share", "Text");
    type("x");
    assertEquals("x", name(0));
  }

  @Test
  public void playAllWalksTheFocusThroughTheEntries() throws Exception
  {
    fill("Ola", "a,b");
    menu("Start", "Play all");
    // Play all moves the focus one entry a second on its own thread, so after 1.5 s the second
    // entry has it.
    Thread.sleep(1500);
    assertTrue(top().items[1].isFocused());
  }

  @Test
  public void copyAndShareAllPutEntriesAtTheTopOfTheDefaultList() throws Exception
  {
    open("music");
    fill("music", "a,b");
    // Copy puts a at the top of the default list. Share all then inserts a and b at index 0 in
    // turn, giving b,a,a, so the screen shows three entries plus the extra row.
    menu("Share", "Copy");
    assertEquals("a", ((ItemData) manager.getList("Ola").elementAt(0)).getName());
    menu("More", "Share all");
    key(42);
    assertEquals(3, top().items.length - 1);
    assertEquals("b", name(0));
  }

  @Test
  public void viewSortsRefreshesAndOpensAnOption() throws Exception
  {
    fill("Ola", "b,a");
    menu("View", "Sort");
    assertEquals("a", name(0));
    // An entry inserted directly shows only after Refresh reloads the list.
    manager.getList("Ola").insertElementAt(new ItemData("0"), 0);
    menu("View", "Refresh");
    assertEquals("0", name(0));
    menu("View", "News");
    // News opens a new screen, and its Back row returns to a single screen.
    menu("Back");
    assertEquals(1, manager.screens.size());
  }

  @Test
  public void resetSaveLoadAndExport() throws Exception
  {
    fill("Ola", "a,b");
    // Save, then Reset leaves no items, Load brings a and b back, and Export writes one name per
    // line to a text file named after the list.
    menu("More", "Save");
    menu("More", "Reset");
    assertNull(top().items);
    menu("More", "Load");
    assertEquals("b", name(1));
    menu("More", "Export");
    assertEquals("a\nb\n", new String(Files.readAllBytes(new File(ROOT, "Ola.txt").toPath()), "UTF-8"));
  }

  @Test
  public void favouritesAndFixMakeOptions() throws Exception
  {
    open("#x");
    // Favourite adds #x to history, and its quoted Info row opens the list again, making three
    // screens. Fix kind then stores x as option label 2 and drops the Fix row.
    menu("Info", "Favourite");
    menu("Info", "\"#x\"");
    assertEquals(3, manager.screens.size());
    menu("Info", "Unfavourite");
    assertFalse(GameConfig.history.contains("#x"));
    menu("Fix kind");
    assertEquals("x", GameConfig.optionLabels[2]);
    key(-6);
    assertFalse(rows().contains("Fix"));
  }

  @Test
  public void extraOpensItsEntryOrAPopupOfThem() throws Exception
  {
    menu("Extra", "notes");
    assertEquals("notes", top().label);
    GameConfig.extraEntries = new ItemData[] { EXTRA[0] };
    open("music");
    // With a single extra entry, the soft menu shows that entry's name in place of Extra and opens
    // it directly.
    menu("#tips");
    assertEquals("#tips", top().label);
  }

  @Test
  public void nextPageAndPreviousScrollByAPage() throws Exception
  {
    fill("Ola", "a,b,c,d,e,f,g,h,i,j");
    // Next page moves scrollY below 0, and Previous brings it back to exactly 0.
    menu("Next", "Next page");
    assertTrue(top().scrollY < 0);
    menu("Next", "Previous");
    assertEquals(0, top().scrollY);
  }

  @Test
  public void memoryAlertClosesOnCancelConfirmOrItsTimer() throws Exception
  {
    // Each of the three rounds opens the alert and checks that it closes: first -4 then fire, then
    // fire alone, then 333 update calls.
    menu("ME KUL");
    key(-4);
    key(-5);
    assertNull(Assets.dialog);
    menu("ME KUL");
    key(-5);
    assertNull(Assets.dialog);
    menu("ME KUL");
    for (int i = 0; i < 333; i++)
      top().update();
    assertNull(Assets.dialog);
  }

  @Test
  public void screenshotKeySavesTheFrameAsAPng() throws Exception
  {
    fill("Ola", "a,b");
    // The folder is emptied so that the first file to appear is the screenshot, which key 35
    // saves; its pixels must equal the 176 by 220 frame image.
    for (File file : ROOT.listFiles())
      file.delete();
    Thread.sleep(300);
    display().keyPressed(35);
    for (int i = 0; i < 50 && ROOT.list().length == 0; i++)
      Thread.sleep(100);
    Thread.sleep(500);
    BufferedImage png = ImageIO.read(ROOT.listFiles()[0]);
    int[] frame = new int[176 * 220];
    Canvaz.ToniSaveImage.getRGB(frame, 0, 176, 0, 0, 176, 220);
    assertArrayEquals(frame, png.getRGB(0, 0, 176, 220, null, 0, 176));
  }

  @Test
  public void zCloseEndsTheMidlet() throws Exception
  {
    menu("More");
    // Row 4 of the More popup is Close, and the key release alone runs it.
    top().selected = 4;
    display().keyReleased(-5);
    // Waits up to five seconds for the emulator to drop the MIDlet.
    for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == GameMIDlet.instance; i++)
      Thread.sleep(100);
    assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
  }
}
