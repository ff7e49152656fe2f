package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import teldetec.microedition.lcdui.Canvaz;

/**
 * The canvas: keeps the stack of screens and the entries of every list, hands keys and taps to the
 * top screen and repaints it, and asks for text in a TextBox.
 */
public final class ScreenManager extends Canvaz implements CommandListener
{
  private static final int PAGE_SIZE = 10;

  private static ScreenManager instance;

  public Vector screens = new Vector();

  /** Label to Vector of ItemData. */
  public Hashtable lists = new Hashtable();

  TextBox textBox;

  final Command okCommand = new Command("OK", Command.OK, 1);

  private ItemData editing;

  private ScreenManager()
  {
  }

  public static ScreenManager getInstance()
  {
    if (instance == null)
      instance = new ScreenManager();
    return instance;
  }

  /** The entries of a list, made empty on first use. */
  Vector getList(String label)
  {
    Vector list = (Vector) this.lists.get(label);
    if (list == null)
    {
      list = new Vector();
      this.lists.put(label, list);
    }
    return list;
  }

  MenuScreen top()
  {
    return this.screens.isEmpty() ? null : (MenuScreen) this.screens.lastElement();
  }

  public void openDefault(int offset, boolean reuse)
  {
    open(Assets.defaultLabel, true, offset, reuse);
  }

  public void openList(String label, int offset, boolean reuse)
  {
    open(label, false, offset, reuse);
  }

  /** Shows entries offset to offset + 9 of the list, on the top screen or on a new one. */
  private void open(String label, boolean locked, int offset, boolean reuse)
  {
    Vector list = getList(label);
    int count = Math.max(0, Math.min(PAGE_SIZE, list.size() - offset));
    ItemData[] entries = new ItemData[count];
    for (int i = 0; i < count; i++)
      entries[i] = (ItemData) list.elementAt(offset + i);
    short kind = (short) (GameConfig.history.contains(label) ? 1 : label.startsWith("#") ? 2 : 0);
    if (reuse && top() != null)
      top().reset(label, locked, kind, entries);
    else
      this.screens.addElement(new MenuScreen(label, locked, kind, entries));
    top().layout(getWidth(), getHeight());
  }

  public void back()
  {
    this.screens.removeElementAt(this.screens.size() - 1);
    top().layout(getWidth(), getHeight());
  }

  /** Puts the entries at the top of the list; a locked screen of that list gets them at once. */
  void addEntries(String label, ItemData[] entries)
  {
    for (int i = 0; i < entries.length; i++)
      getList(label).insertElementAt(entries[i], 0);
    for (int i = 0; i < this.screens.size(); i++)
    {
      MenuScreen screen = (MenuScreen) this.screens.elementAt(i);
      if (screen.label.equals(label) && MenuScreen.isLocked(screen))
        screen.setItems(entries);
    }
  }

  /** Asks for text: OK renames the entry given, or with none adds a new entry to the top list. */
  void editText(String text, ItemData entry)
  {
    this.editing = entry;
    this.textBox = new TextBox(entry == null ? Strings.getInstance().textLabel : Strings.getInstance().editLabel, text, 256, TextField.ANY);
    this.textBox.addCommand(this.okCommand);
    this.textBox.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 1));
    this.textBox.setCommandListener(this);
    Display.getDisplay(GameMIDlet.instance).setCurrent(this.textBox);
  }

  public void commandAction(Command command, Displayable displayable)
  {
    MenuScreen screen = top();
    String text = this.textBox.getString();
    if (command == this.okCommand)
    {
      if (this.editing != null)
        this.editing.name = text;
      else
        addEntries(screen.label, new ItemData[] { new ItemData(text) });
      if (this.editing != null || !MenuScreen.isLocked(screen))
        new RefreshAction(screen).execute();
    }
    Display.getDisplay(GameMIDlet.instance).setCurrent(this);
  }

  public void run()
  {
    while (true)
    {
      if (top() != null)
        top().update();
      repaint();
      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }

  /** Shown, the canvas takes its full-screen size: the shared buffer and the screens follow it. */
  protected void sizeChanged(int w, int h)
  {
    SetFullScreenMode(true);
    Assets.screenWidth = w;
    Assets.screenHeight = h;
    if (top() != null)
      top().layout(w, h);
  }

  protected void Paint(Graphics g)
  {
    synchronized (Canvaz.ToniSaveImage)
    {
      if (top() != null)
        top().paint(g);
    }
  }

  protected void KeyPressed(int keyCode)
  {
    top().onKeyDown(keyCode);
  }

  protected void keyReleased(int keyCode)
  {
    top().onKeyUp(keyCode);
  }

  protected void pointerPressed(int x, int y)
  {
    top().onPointerPressed(x, y);
  }

  protected void pointerReleased(int x, int y)
  {
    top().onPointerReleased(x, y);
  }
}
