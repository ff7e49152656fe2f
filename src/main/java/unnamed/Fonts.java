package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A device font with a style and colour of its own, and the line wrapping the items share. */
public final class Fonts
{
  public static Fonts menu = new Fonts(Font.SIZE_SMALL);

  public static Fonts title = new Fonts(Font.SIZE_MEDIUM);

  private final int size;

  private Font font;

  private int color;

  private Fonts(int size)
  {
    this.size = size;
    resetStyle();
  }

  public int getHeight()
  {
    return this.font.getHeight();
  }

  public int stringWidth(String s)
  {
    return this.font.stringWidth(s);
  }

  public int getBaseline()
  {
    return this.font.getBaselinePosition();
  }

  /** Style 1 is bold; any other value is plain. */
  public void setStyle(int style)
  {
    this.font = Font.getFont(Font.FACE_SYSTEM, style == 1 ? Font.STYLE_BOLD : Font.STYLE_PLAIN, this.size);
  }

  public void setColor(int color)
  {
    this.color = color;
  }

  public void resetStyle()
  {
    setStyle(0);
    this.color = 0;
  }

  /** The anchor is a horizontal Graphics anchor; y is the top of the text. */
  public void drawString(Graphics g, String s, int x, int y, int anchor)
  {
    g.setFont(this.font);
    g.setColor(this.color);
    g.drawString(s, x, y, anchor | Graphics.TOP);
  }

  /**
   * Breaks the text into lines no wider than width, after the last space that fits where there is
   * one; a single character wider than width still gets a line.
   */
  public String[] wrap(String text, int width)
  {
    Vector lines = new Vector();
    int start = 0;
    while (start < text.length())
    {
      int end = start + 1;
      while (end < text.length() && this.font.substringWidth(text, start, end + 1 - start) <= width)
        end++;
      int space = text.lastIndexOf(' ', end);
      if (end < text.length() && space > start)
        end = space + 1;
      lines.addElement(text.substring(start, end).trim());
      start = end;
    }
    if (lines.isEmpty())
      lines.addElement("");
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }
}
