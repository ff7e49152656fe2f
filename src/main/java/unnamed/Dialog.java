/*
 * A modal box kept in Assets.dialog, fed by BaseScreen with updates, keys, taps and paint calls.
 * paint works out boxWidth and optionsY each time, and onTap relies on them, so before the first
 * paint boxWidth is 0 and no tap can hit an option. An option's action runs on fire or a tap; the
 * dialog closes only when an action or the timer calls Assets.closeAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A box over the screen with a title, a message and a row of options, each running its action. */
public final class Dialog
{
  /**
   * Only when this is set is the selected option shaded.
   */
  public boolean highlighted;

  private final String title;

  private final String[] options;

  private final Action[] actions;

  private final int style;

  private String message = "";

  private int selected;

  private int ticks;

  private int boxWidth, optionsY;

  Dialog(String title, String[] options, Action[] actions, int style)
  {
    this.title = title;
    this.options = options;
    this.actions = actions;
    this.style = style;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  /** The dialog closes itself after that many updates. */
  public void setTimer(int ticks)
  {
    this.ticks = ticks;
  }

  void update()
  {
    // A count of 0 means no timer; the close runs only if this is still the dialog shown, so a
    // newer dialog is not closed by an old timer.
    if (this.ticks > 0 && --this.ticks == 0 && Assets.dialog == this)
      Assets.closeAction.execute();
  }

  /** Left and right choose an option, fire runs it. */
  void onKey(int keyCode)
  {
    if (keyCode == -3)
      this.selected = (this.selected + this.options.length - 1) % this.options.length;
    else if (keyCode == -4)
      this.selected = (this.selected + 1) % this.options.length;
    else if (keyCode == -5)
      this.actions[this.selected].execute();
  }

  void onTap(int x, int y)
  {
    if (y >= this.optionsY && y < this.optionsY + Fonts.menu.getHeight() + 4 && x >= 10 && x < 10 + this.boxWidth)
      this.actions[(x - 10) * this.options.length / this.boxWidth].execute();
  }

  void paint(Graphics g, int areaWidth, int areaHeight)
  {
    int line = Fonts.menu.getHeight();
    String[] lines = Fonts.menu.wrap(this.message, areaWidth - 28);
    // Room for the title, the wrapped lines and the option row, plus 16 pixels of padding; 2 lines
    // give 4 line heights plus 16.
    int height = (lines.length + 2) * line + 16;
    this.boxWidth = areaWidth - 20;
    int y = (areaHeight - height) / 2;
    Assets.drawFrame(g, Assets.images[this.style], 10, y, this.boxWidth, height, 2);
    Fonts.menu.setStyle(1);
    Fonts.menu.drawString(g, this.title, areaWidth / 2, y + 4, Graphics.HCENTER);
    Fonts.menu.resetStyle();
    for (int i = 0; i < lines.length; i++)
      Fonts.menu.drawString(g, lines[i], 14, y + 6 + (i + 1) * line, Graphics.LEFT);
    this.optionsY = y + height - line - 6;
    int cell = this.boxWidth / this.options.length;
    for (int i = 0; i < this.options.length; i++)
    {
      if (this.highlighted && i == this.selected)
      {
        g.setColor(0x9fc0ff);
        g.fillRect(10 + i * cell + 3, this.optionsY, cell - 6, line + 4);
      }
      Fonts.menu.drawString(g, this.options[i], 10 + i * cell + cell / 2, this.optionsY + 2, Graphics.HCENTER);
    }
  }
}
