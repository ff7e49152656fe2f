/*
 * A component for one list entry: the name is wrapped once, in the constructor, and the height
 * follows from the line count.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** One entry of a list, its name wrapped over as many lines as it needs. */
public final class ListItem extends Component
{
  /**
   * Shaded entries get a grey fill even unfocused; focus replaces it with blue.
   */
  public boolean shaded = true;

  final ItemData data;

  private final String[] lines;

  public ListItem(ItemData data, int x, int y, int width)
  {
    this.data = data;
    this.posX = x;
    this.posY = y;
    this.width = width;
    this.lines = Fonts.menu.wrap(data.getName(), width - 4);
    // For example, 2 lines with a font 12 high give 2 * 12 + 4 = 28.
    this.height = this.lines.length * Fonts.menu.getHeight() + 4;
  }

  public void paint(Graphics g)
  {
    if (isFocused() || this.shaded)
    {
      g.setColor(isFocused() ? 0x9fc0ff : 0xe4e4ec);
      g.fillRect(this.posX, this.posY, this.width, this.height);
    }
    Fonts.menu.setColor(0);
    for (int i = 0; i < this.lines.length; i++)
      Fonts.menu.drawString(g, this.lines[i], this.posX + 2, this.posY + 2 + i * Fonts.menu.getHeight(), Graphics.LEFT);
  }
}
