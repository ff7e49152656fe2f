/*
 * A component showing a bold title line over text wrapped to the width less 4 pixels, which leaves
 * a 2-pixel margin each side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A bold title over a wrapped text. */
public final class InfoItem extends Component
{
  private final String title;

  private final String[] lines;

  public InfoItem(String title, String text, int width)
  {
    this.title = title;
    this.width = width;
    this.lines = Fonts.menu.wrap(text, width - 4);
    // One line for the title plus the wrapped lines and 4 pixels of padding; with 3 lines and a
    // font 12 high this is 4 * 12 + 4 = 52.
    this.height = (this.lines.length + 1) * Fonts.menu.getHeight() + 4;
  }

  public void paint(Graphics g)
  {
    Fonts.menu.setColor(0);
    Fonts.menu.setStyle(1);
    Fonts.menu.drawString(g, this.title, this.posX + 2, this.posY + 2, Graphics.LEFT);
    Fonts.menu.resetStyle();
    for (int i = 0; i < this.lines.length; i++)
      Fonts.menu.drawString(g, this.lines[i], this.posX + 2, this.posY + 2 + (i + 1) * Fonts.menu.getHeight(), Graphics.LEFT);
  }
}
