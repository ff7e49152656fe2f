package unnamed;

/** Sizes derived from the fonts. */
public final class Metrics
{
  public static int softBarHeight = Fonts.menu.getHeight() + 4;
}
