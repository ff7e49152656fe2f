/*
 * Paints a frame from the image picked by style, in state 2 when focused and 1 otherwise. The
 * label is drawn over it in colour 0 with the menu font, centred across and down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A framed button among the components; fire or a tap runs its action. */
public final class TextButton extends Component
{
  public int style;

  public Action action;

  private String label;

  public TextButton(String label, Action action, int x, int y, int w, int h)
  {
    this.label = label;
    this.action = action;
    this.posX = x;
    this.posY = y;
    this.width = w;
    this.height = h;
  }

  public void paint(Graphics g)
  {
    Assets.drawFrame(g, Assets.images[this.style], this.posX, this.posY, this.width, this.height, isFocused() ? 2 : 1);
    Fonts.menu.setColor(0);
    // For example, height 20 and a font 12 high put the text top 4 pixels below posY.
    Fonts.menu.drawString(g, this.label, this.posX + this.width / 2, this.posY + (this.height - Fonts.menu.getHeight()) / 2, Graphics.HCENTER);
  }
}
