/*
 * Shared static state for the screens: the style-indexed images, the canvas size and the single
 * open dialog. load must run before any screen is built, since BaseScreen's constructor reads
 * titleIcon; only style indices 4, 13, 60, 76 and 78 get an image, and the rest of the array stays
 * null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Images, screen size and the open dialog. The images are plain tinted placeholders made in code,
 * one for each style index the screens use.
 */
public final class Assets
{
  public static final String defaultLabel = "Ola";

  public static Image titleIcon;

  public static Image[] images = new Image[79];

  public static int screenWidth;

  public static int screenHeight;

  public static Dialog dialog;

  /**
   * Clearing dialog is how every dialog is closed: the dialog timer, AlertAction and any option
   * given this action all run it.
   */
  public static final Action closeAction = new Action()
  {
    public void execute()
    {
      Assets.dialog = null;
    }
  };

  static void load()
  {
    screenWidth = ScreenManager.getInstance().getWidth();
    screenHeight = ScreenManager.getInstance().getHeight();
    titleIcon = placeholder(12, 12, 0x3060c0);
    // Each style index takes the tint at the same position in colors.
    int[] styles = { 4, 13, 60, 76, 78 };
    int[] colors = { 0xf4f0d8, 0xe8eef8, 0xffffff, 0xdde6f0, 0xffffff };
    for (int i = 0; i < styles.length; i++)
      images[styles[i]] = placeholder(32, 32, colors[i]);
  }

  private static Image placeholder(int w, int h, int color)
  {
    Image image = Image.createImage(w, h);
    Graphics g = image.getGraphics();
    g.setColor(color);
    g.fillRect(0, 0, w, h);
    return image;
  }

  /** Tiles the image over the rectangle and draws a border that many pixels thick. */
  public static void drawFrame(Graphics g, Image image, int x, int y, int w, int h, int border)
  {
    // The caller's clip is saved so the tiling can be clipped to the rectangle and the clip
    // restored before the border is drawn.
    int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
    g.clipRect(x, y, w, h);
    for (int ty = y; ty < y + h; ty += image.getHeight())
      for (int tx = x; tx < x + w; tx += image.getWidth())
        g.drawImage(image, tx, ty, Graphics.TOP | Graphics.LEFT);
    g.setClip(clipX, clipY, clipW, clipH);
    g.setColor(0x405070);
    // Each pass draws one pixel ring, inset by i; for example, border 2 on a 100 by 40 frame
    // outlines 100 by 40 and then 98 by 38.
    for (int i = 0; i < border; i++)
      g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
  }

  /**
   * Replaces any dialog already open; there is only ever one.
   */
  public static void showDialog(String title, String[] options, Action[] actions, int style)
  {
    dialog = new Dialog(title, options, actions, style);
  }
}
