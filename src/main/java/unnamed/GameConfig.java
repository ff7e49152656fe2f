package unnamed;

import java.util.Vector;

/** Settings: the lists offered as options, the extra entries and the favourites. */
public final class GameConfig
{
  public static String[] optionKeys = { "music", "#news" };

  public static String[] optionLabels = { "Music", "News" };

  public static ItemData[] extraEntries = { new ItemData("#tips"), new ItemData("notes") };

  public static String extraMenuTitle = null;

  public static boolean shareEnabled = true;

  public static Vector history = new Vector();
}
