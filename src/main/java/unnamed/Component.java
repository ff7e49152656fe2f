package unnamed;

import javax.microedition.lcdui.Graphics;

/** Something laid out on a screen, one under the other. */
public abstract class Component
{
  public int posX;

  public int posY;

  public int width;

  public int height;

  private boolean focused;

  public void setFocused(boolean focused)
  {
    this.focused = focused;
  }

  public boolean isFocused()
  {
    return this.focused;
  }

  public abstract void paint(Graphics g);
}
