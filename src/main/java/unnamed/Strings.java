/*
 * One lazily created instance holds the shown texts as public, non-final fields. Callers read them
 * through getInstance, so a change to a field shows wherever it is next read.
 */
package unnamed;

/** The texts the screens show. */
public final class Strings
{
  private static Strings instance;

  public String menuLabel = "Menu";
  public String listBoxLabel = "more";
  public String emptyListLabel = "No entries";
  public String extraMenuLabel = "Extra";
  public String startLabel = "Start";
  public String titleLabel = "View";
  public String shareLabel = "Share";
  public String nextLabel = "Next";
  public String moreLabel = "More";
  public String infoLabel = "Info";
  /**
   * ScreenManager.editText also labels the text box's BACK command with this.
   */
  public String backLabel = "Back";
  public String helpLabel = "Help";
  /**
   * Also the title of the text box that renames an entry; editText uses textLabel instead when it
   * adds a new one.
   */
  public String editLabel = "Edit";
  public String deleteLabel = "Delete";
  public String playAllLabel = "Play all";
  public String sortLabel = "Sort";
  public String refreshLabel = "Refresh";
  public String textLabel = "Text";
  public String copyLabel = "Copy";
  public String resetLabel = "Reset";
  public String saveLabel = "Save";
  public String loadLabel = "Load";
  public String exportLabel = "Export";
  public String closeLabel = "Close";
  public String shareAllLabel = "Share all";
  public String favouriteLabel = "Favourite";
  public String unfavouriteLabel = "Unfavourite";
  public String previousLabel = "Previous";
  public String nextPageLabel = "Next page";
  public String fixLabel = "Fix";
  public String fixKindLabel = "Fix kind";
  public String addLabel = "Add";
  public String addKindLabel = "Add kind";
  public String headerTitleLabel = "Help";
  /**
   * Lists the hot keys the screen handles; the tests press 0, 5 and * as key codes 48, 53 and 42.
   */
  public String headerTextLabel = "Left soft key: menu. 0: sort. 5: this help. *: back. Fire runs the row.";
  public String countTitleLabel = "Entries";
  public String countPrefixLabel = "This list shows";
  public String countSuffixLabel = "entries.";
  public String countButtonLabel = "favourites";
  public String alertTitleLabel = "Memory";
  public String alertConfirmLabel = "Confirm";
  public String alertCancelLabel = "Cancel";

  /**
   * Created on the first call, and every later call returns that same object.
   */
  public static Strings getInstance()
  {
    if (instance == null)
      instance = new Strings();
    return instance;
  }
}
