/*
 * Builds a scrollable list screen from ItemData entries, with a trailing list-box button, a title
 * badge and a soft menu of action buttons. Entries are appended by addItems, from the constructor
 * and reset, or prepended by setItems; each placement stacks components 5 pixels apart below a top
 * offset shifted by the scroll position. layout rebuilds the soft menu on each call and derives
 * the y positions that the static helpers pass to showPopup; until layout runs, those positions
 * stay -1. Key and pointer handlers scroll inside tall focused rows, map number keys to sort, back
 * and help, and on a tap mark the screen dirty and ask ScreenManager to open a list.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen
{
  private MenuButton helpButton;
  
  private MenuButton fixButton;
  
  private MenuButton fixKindButton;
  
  private MenuButton addButton;
  
  private MenuButton addKindButton;
  
  private MenuButton sortButton;
  
  private MenuButton startButton;
  
  private MenuButton shareButton;
  
  private MenuButton resetButton;
  
  private MenuButton saveButton;
  
  private MenuButton loadButton;
  
  private MenuButton exportButton;
  
  private MenuButton shareAllButton;
  
  private MenuButton titleButton;
  
  private MenuButton refreshButton;
  
  private MenuButton editButton;
  
  private MenuButton deleteButton;
  
  private MenuButton backButton;
  
  private MenuButton nextButton;
  
  private MenuButton favouriteButton;
  
  private MenuButton unfavouriteButton;
  
  private MenuButton infoButton;
  
  private MenuButton extraButton;
  
  private MenuButton closeButton;
  
  private MenuButton moreButton;
  
  private MenuButton playAllButton;
  
  private MenuButton copyButton;
  
  private MenuButton textButton;
  
  private MenuButton debugButton;
  
  private MenuButton previousButton;
  
  private MenuButton nextPageButton;
  
  /**
   * Compared with Assets.defaultLabel to decide kind, the soft menu's add or fix buttons, and
   * which screen a tap opens.
   */
  public String label;
  
  /**
   * Counts entries added, not the list-box button; clearItems sets it back to 0.
   */
  public int itemCount;
  
  private TextButton listBox;
  
  private TextButton titleBox;
  
  private TextButton countButton;
  
  /**
   * Non-null only after showHeader; while it is set, setItems refuses new entries.
   */
  private InfoItem header;
  
  /**
   * Forced to 1 whenever the label equals the default label; layout treats 0 and 2 alike and 1
   * separately.
   */
  public short kind;
  
  /**
   * Set once the component array reaches 50 entries or after a tap; the next reset then clears all
   * items before adding.
   */
  public boolean dirty;
  
  /**
   * Gate for setItems; true from construction when locked, and after any reset.
   */
  private boolean itemsAllowed;
  
  private boolean locked;
  
  private String displayLabel;
  
  /**
   * Menu font height plus 5, the row step used in layout to derive the popup y positions.
   */
  private int rowSpacing;
  
  private int yTop;
  
  private int yMiddle;
  
  private int yBottom;
  
  private int yBottomAll;
  
  private int yLowest;
  
  private int yFinal;
  
  /**
   * Countdown of update calls before scrollToFocus runs; addItems sets it to 10.
   */
  private int autoScrollTicks;
  
  /**
   * Built once and lazily; stays null when no option key is non-empty, and its indexes match
   * GameConfig.optionKeys.
   */
  private MenuButton[] optionButtons;
  
  public MenuScreen(String newLabel, boolean newLocked, short newKind, ItemData[] entries)
  {
    this.extraButton = null;
    this.label = "Ola";
    this.itemCount = 0;
    this.kind = 1;
    this.dirty = false;
    this.itemsAllowed = false;
    this.autoScrollTicks = 0;
    this.optionButtons = null;
    this.rowSpacing = Fonts.menu.getHeight() + 5;
    this.yTop = -1;
    this.yMiddle = -1;
    this.yBottom = -1;
    this.yBottomAll = -1;
    this.yLowest = -1;
    this.yFinal = -1;
    this.locked = newLocked;
    // A locked screen accepts setItems from the start; otherwise it does so only after reset.
    if (this.locked)this.itemsAllowed = true; 
    if (!newLabel.equals(Assets.defaultLabel))this.kind = newKind; 
    else this.kind = 1;
    this.label = newLabel;
    // findTranslation maps the label, ignoring case, to an option label; without a match the raw
    // label is shown.
    this.displayLabel = findTranslation(this.label);if (this.displayLabel == null)this.displayLabel = this.label; 
    this.frameStyle = 78;
    this.listBox = new TextButton(Strings.getInstance().listBoxLabel, new ListBoxAction(this), 0, 0, Fonts.menu.stringWidth(Strings.getInstance().listBoxLabel) + 10, Fonts.title.getHeight() + 6);
    this.listBox.style = 76;
    // Centres the list-box button horizontally within the content area.
    this.listBox.posX = this.left + (this.areaWidth - this.listBox.width) / 2;
    addItems(entries);
    if (this.items != null && this.items.length > 0)
      this.items[0].setFocused(true);
    // A single extra entry gets a button that runs it directly; two or more get one button that
    // opens a list, with autoClose turned off.
    if (GameConfig.extraEntries != null)
      if (GameConfig.extraEntries.length == 1) {
        this.extraButton = new MenuButton(GameConfig.extraEntries[0].getName(), new ExtraAction(this));
      } else if (GameConfig.extraEntries.length > 1) {
        this.extraButton = new MenuButton(GameConfig.extraMenuTitle == null ? Strings.getInstance().extraMenuLabel : GameConfig.extraMenuTitle, new ExtraListAction(this));
        this.extraButton.autoClose = false;
      }
    this.closeButton = new MenuButton(Strings.getInstance().closeLabel, new CloseAction(this));
    this.fixButton = new MenuButton(Strings.getInstance().fixLabel, new FixAction(this));
    this.fixKindButton = new MenuButton(Strings.getInstance().fixKindLabel, new FixKindAction(this));
    this.addButton = new MenuButton(Strings.getInstance().addLabel, new AddAction(this));
    this.addKindButton = new MenuButton(Strings.getInstance().addKindLabel, new AddKindAction(this));
    this.helpButton = new MenuButton(Strings.getInstance().helpLabel, new HelpAction(this));
    this.sortButton = new MenuButton(Strings.getInstance().sortLabel, new SortAction(this));
    this.playAllButton = new MenuButton(Strings.getInstance().playAllLabel, new PlayAllAction(this));
    this.copyButton = new MenuButton(Strings.getInstance().copyLabel, new CopyAction(this));
    this.textButton = new MenuButton(Strings.getInstance().textLabel, new TextAction(this));
    this.moreButton = new MenuButton(Strings.getInstance().moreLabel, new MoreAction(this));
    this.moreButton.autoClose = false;
    this.resetButton = new MenuButton(Strings.getInstance().resetLabel, new ResetAction(this));
    this.saveButton = new MenuButton(Strings.getInstance().saveLabel, new SaveAction(this));
    this.loadButton = new MenuButton(Strings.getInstance().loadLabel, new LoadAction(this));
    this.exportButton = new MenuButton(Strings.getInstance().exportLabel, new ExportAction(this));
    this.shareAllButton = new MenuButton(Strings.getInstance().shareAllLabel, new ShareAllAction(this));
    this.startButton = new MenuButton(Strings.getInstance().startLabel, new StartAction(this));
    this.startButton.autoClose = false;
    this.shareButton = new MenuButton(Strings.getInstance().shareLabel, new ShareAction(this));
    this.shareButton.autoClose = false;
    this.editButton = new MenuButton(Strings.getInstance().editLabel, new EditAction(this));
    this.deleteButton = new MenuButton(Strings.getInstance().deleteLabel, new DeleteAction(this));
    this.refreshButton = new MenuButton(Strings.getInstance().refreshLabel, new RefreshAction(this));
    this.titleButton = new MenuButton(Strings.getInstance().titleLabel, new TitleAction(this));
    this.titleButton.autoClose = false;
    this.backButton = new MenuButton(Strings.getInstance().backLabel, new BackAction(this));
    this.nextButton = new MenuButton(Strings.getInstance().nextLabel, new NextAction(this));
    this.nextButton.autoClose = false;
    this.favouriteButton = new MenuButton(Strings.getInstance().favouriteLabel, new FavouriteAction(this));
    this.unfavouriteButton = new MenuButton(Strings.getInstance().unfavouriteLabel, new UnfavouriteAction(this));
    this.infoButton = new MenuButton(Strings.getInstance().infoLabel, new InfoAction(this));
    this.infoButton.autoClose = false;
    this.previousButton = new MenuButton(Strings.getInstance().previousLabel, new PreviousAction(this));
    this.nextPageButton = new MenuButton(Strings.getInstance().nextPageLabel, new NextPageAction(this));
    this.debugButton = new MenuButton("ME KUL", new DebugAction(this));
    this.debugButton.autoClose = false;
    // Builds the option buttons now; rebuildMenu calls this again, and the call then returns at
    // once.
    this.buildOptionButtons();
  }
  
  protected final void update()
  {
    super.update();
    // Example: after addItems sets 10, the tenth update brings the count to 0 and scrolls to the
    // focused item once; at 0 nothing more happens.
    if (this.autoScrollTicks > 0)
    {
      this.autoScrollTicks -= 1;
      if (this.autoScrollTicks == 0)
        scrollToFocus();
    } 
  }
  
  private void buildOptionButtons()
  {
    // Runs once; later calls return because the built array is kept.
    if (this.optionButtons != null)
      return;
    boolean found = false;
    int i;
    // Buttons are built only when at least one key is non-null and non-empty; one button is then
    // made for every key, null or empty ones included, and rebuildMenu skips null keys.
    // GameConfig.optionLabels must be at least as long as optionKeys.
    if (GameConfig.optionKeys != null && GameConfig.optionKeys.length > 0)
      for (i = 0; i < GameConfig.optionKeys.length; i++)
        if (GameConfig.optionKeys[i] != null && !GameConfig.optionKeys[i].equals(""))
        {
          found = true;
          break;
        }  
    if (!found)return; 
    this.optionButtons = new MenuButton[GameConfig.optionKeys.length];
    for (i = 0; i < this.optionButtons.length; i++)
      this.optionButtons[i] = new MenuButton(GameConfig.optionLabels[i], new OptionAction(this, i)); 
  }
  
  private void addItems(ItemData[] entries)
  {
    if (entries == null)return; 
    if (entries.length <= 0)return; 
    // Odd indexes are unshaded so rows alternate; the index counts within this batch, not the
    // whole list.
    for (int i = 0; i < entries.length; i++) {
      ListItem listItem = new ListItem(entries[i], 1, 10, this.areaWidth - 2);
      if (i % 2 != 0)listItem.shaded = false; 
      addItem(listItem);
      // Marks the screen dirty once 50 or more components exist, so the next reset clears the list
      // first.
      if (this.items != null && this.items.length >= 50)this.dirty = true; 
    } 
    this.focusIndex = 0;
    this.itemCount += entries.length;
    // The list-box button is appended after every batch and so ends up last; reset removes it
    // before adding more.
    addItem(this.listBox);
    layoutItems();
    updateBounds();
    updateContentSize();
    this.autoScrollTicks = 10;
  }
  
  public final void setItems(ItemData[] entries)
  {
    // Ignored unless items are allowed and no header is shown, and ignored for null or empty
    // input.
    if (!this.itemsAllowed || this.header != null)return; 
    if (entries == null)return; 
    if (entries.length <= 0)return; 
    for (int i = 0; i < entries.length; i++) {
      ListItem listItem = new ListItem(entries[i], 1, 10, this.areaWidth - 2);
      if (i % 2 != 0)listItem.shaded = false; 
      // Each entry is inserted at index 0, so a batch a, b, c ends up on top as c, b, a above the
      // existing rows.
      insertComponent(listItem, 0);
    } 
    this.focusIndex = 0;
    this.itemCount += entries.length;
    addItem(this.listBox);
    layoutItems();
    updateBounds();
    updateContentSize();
  }
  
  protected final void layoutItems()
  {
    // Positions depend on the current scroll offset: top 20, headerHeight 10 and scrollY -30 put
    // the first item at 5, and if that item is 40 high the next sits at 50.
    int offset = this.scrollY;
    if (this.items != null && this.items.length > 0)
    {
      this.items[0].posY = this.top + 5 + headerHeight + offset;
      if (this.items.length > 1)
        for (int i = 1; i < this.items.length; i++)
          this.items[i].posY = this.items[i - 1].posY + this.items[i - 1].height + 5; 
    } 
    updateContentSize();
  }
  
  public final void reset(String newLabel, boolean newLocked, short newKind, ItemData[] entries)
  {
    this.itemsAllowed = true;
    this.locked = newLocked;
    // A dirty screen drops its old items; otherwise the new entries are appended after the
    // existing ones.
    if (this.dirty) {
      clearItems();
      this.dirty = false;
    }
    this.label = newLabel;
    if (!newLabel.equals(Assets.defaultLabel))this.kind = newKind; 
    else this.kind = 1;
    // Label and kind are already updated even when there are no entries to add.
    if (entries == null)return; 
    if (entries.length == 0)return; 
    clearFocus();
    boolean wasEmpty = false;
    if (this.items != null && this.items.length > 0)
    {
      // The trailing list-box button is taken off so the new rows follow the old ones directly,
      // and addItems appends it again at the end. Focus goes to what is now the last old row.
      removeComponent(this.listBox);
      if (this.items != null && this.items.length > 0)
        this.items[this.items.length - 1].setFocused(true); 
    } 
    else
    {
      wasEmpty = true;
    }
    addItems(entries);
    // When the screen had no rows, focus moves to the first new row instead.
    if (wasEmpty)
    {
      clearFocus();
      this.items[0].setFocused(true);
    } 
    scrollToFocus();
  }
  
  protected final void paint(Graphics g)
  {
    super.paint(g);
    // The title badge is right-aligned: areaWidth 240, left 0, text width 100 and icon width 16
    // give boxWidth 123 and boxX 117; a negative x is clamped to 0.
    int textWidth = Fonts.title.stringWidth(this.displayLabel);
    int boxWidth = textWidth + Assets.titleIcon.getWidth() + 7;
    int boxX = this.left + (this.areaWidth - boxWidth);
    if (boxX < 0)boxX = 0; 
    g.setColor(16777215);
    g.fillRect(boxX - 2, 0, boxWidth, Assets.titleIcon.getHeight() + 5);
    Assets.drawFrame(g, Assets.images[60], boxX - 3, this.top, boxWidth + 2, Assets.titleIcon.getHeight() + 6, 1);
    g.drawImage(Assets.titleIcon, boxX, this.top + 1, 0);
    Fonts.title.setStyle(1);
    Fonts.title.setColor(0);
    Fonts.title.drawString(g, this.displayLabel, boxX + Assets.titleIcon.getWidth() + (boxWidth - Assets.titleIcon.getWidth()) / 2, this.top + Assets.titleIcon.getHeight() - Fonts.title.getBaseline(), 1);
    Fonts.title.resetStyle();
    // With no components at all, an empty-list message is centred in the area above the soft bar.
    if (this.items == null || this.items.length == 0)
    {
      Fonts.title.setColor(0);
      Fonts.title.setStyle(1);
      Fonts.title.drawString(g, Strings.getInstance().emptyListLabel, this.left + this.areaWidth / 2, this.top + (this.areaHeight - Metrics.softBarHeight) / 2, 1);
    } 
  }
  
  private void addItem(Component component)
  {
    // Uses the same placement rule as layoutItems, so a component added between layouts already
    // sits 5 pixels below the current last one.
    if (this.items == null || this.items.length == 0)
    {
      int offset = this.scrollY;
      component.posY = this.top + 5 + headerHeight + offset;
    }
    else
    {
      component.posY = this.items[this.items.length - 1].posY + this.items[this.items.length - 1].height + 5;
    } 
    addComponent(component);
  }
  
  protected final void layout(int width, int height)
  {
    // The soft menu is rebuilt from scratch on every layout call.
    this.softMenu = null;
    MenuScreen screen = this;
    int allCount = 0;
    int middleCount = 0;
    int lowerCount = 0;
    // A back button is offered only when the manager holds more than one screen.
    if (ScreenManager.getInstance().screens.size() > 1)screen.addSoftMenuItem(screen.backButton);
    // Add or fix buttons appear only for a non-default label with no option translation; a leading
    // # picks the fix variant, and kind 1 picks the kind-specific pair.
    if (!screen.label.equals(Assets.defaultLabel))
    {
      if (screen.kind == 0 || 
        screen.kind == 2) {
        if (findTranslation(screen.label) == null)
        {
          if (screen.label.startsWith("#")) {
            screen.addSoftMenuItem(screen.fixButton);
          } else {
            screen.addSoftMenuItem(screen.addButton);
          } 
        }
      }
      else if (screen.kind == 1 && 
        findTranslation(screen.label) == null)
      {
        if (screen.label.startsWith("#")) {
          screen.addSoftMenuItem(screen.fixKindButton);
        } else {
          screen.addSoftMenuItem(screen.addKindButton);
        } 
      } 
    }
    // The counters record how many rows each popup needs. allCount covers start through debug: 7
    // with the extra button, 6 without. lowerCount skips start (6 or 5), and middleCount also
    // skips title (5 or 4). Back and add or fix buttons are not counted.
    screen.addSoftMenuItem(screen.startButton);
    allCount++;
    screen.addSoftMenuItem(screen.titleButton);
    allCount++;
    lowerCount++;
    if (screen.extraButton != null)
    {
      screen.addSoftMenuItem(screen.extraButton);
      allCount++;
      middleCount++;
      lowerCount++;
    } 
    screen.addSoftMenuItem(screen.shareButton);
    allCount++;
    middleCount++;
    lowerCount++;
    screen.addSoftMenuItem(screen.nextButton);
    allCount++;
    middleCount++;
    lowerCount++;
    screen.addSoftMenuItem(screen.moreButton);
    allCount++;
    middleCount++;
    lowerCount++;
    screen.addSoftMenuItem(screen.infoButton);
    allCount++;
    middleCount++;
    lowerCount++;
    screen.addSoftMenuItem(screen.debugButton);
    allCount++;
    middleCount++;
    lowerCount++;
    // Each y leaves room to stack that many rows above the soft bar: screenHeight 320,
    // softBarHeight 20 and rowSpacing 20 with allCount 7 give yTop 160. yBottom, yLowest and
    // yFinal use fixed counts of 5, 4 and 2 rows.
    screen.yTop = Assets.screenHeight - Metrics.softBarHeight - allCount * screen.rowSpacing;
    screen.yMiddle = Assets.screenHeight - Metrics.softBarHeight - middleCount * screen.rowSpacing;
    screen.yBottom = Assets.screenHeight - Metrics.softBarHeight - 5 * screen.rowSpacing;
    screen.yBottomAll = Assets.screenHeight - Metrics.softBarHeight - lowerCount * screen.rowSpacing;
    screen.yLowest = Assets.screenHeight - Metrics.softBarHeight - 4 * screen.rowSpacing;
    screen.yFinal = Assets.screenHeight - Metrics.softBarHeight - 2 * screen.rowSpacing;
    super.layout(width, height);
  }
  
  private void clearItems()
  {
    // Drops every component including the listBox button and header, and resets scrolling and the
    // entry count, so the next page starts after the entries shown again.
    this.header = null;
    this.items = null;
    this.itemCount = 0;
    this.scrollY = 0;
    this.scrollDelta = 0;
  }
  
  public final void onKeyDown(int keyCode)
  {
    // Custom handling applies only while popupState is 0; otherwise every key goes straight to the
    // base class.
    if (this.popupState == 0)
    {
      // -2 checks the focused row against the bottom edge and -1 against the top. Only a focused
      // row taller than the visible area, less the soft bar and one font line, is scrolled inside,
      // by 10 pixels per press, and the key is then consumed.
      if (keyCode == -1 || keyCode == -2) {
        updateBounds();
        boolean passOn = true;
        if (this.items != null && this.items.length > 0)
          for (int i = 0; i < this.items.length; i++) {
            if (!this.items[i].isFocused())continue; 
            if (this.items[i].height <= this.areaHeight - Metrics.softBarHeight - Fonts.menu.getHeight())break; 
            if (keyCode == -2)
            {
              // Example: with the visible bottom at 300 and a 15-pixel font, scrolling goes on
              // while the row's bottom plus 30 is at least 300.
              if (this.items[i].posY + this.items[i].height + 2 * Fonts.menu.getHeight() >= this.top + this.areaHeight - Metrics.softBarHeight)
              {
                passOn = false;
                this.scrollDelta -= 10;
                applyScroll();
                layoutItems();
                break;
              } 
            }
            else if (keyCode == -1)
            {
              if (this.items[i].posY - 2 * Fonts.menu.getHeight() < this.top)
              {
                passOn = false;
                this.scrollDelta += 10;
                applyScroll();
                layoutItems();
                break;
              } 
            } 
          }  
        // When no scroll happened, the key falls through to the base class.
        if (!passOn)return; 
      } 
      else if (keyCode == Canvas.KEY_NUM0)
      {
        // These shortcuts run the button actions and still pass the key on to the base class.
        this.sortButton.action.execute();
      }
      else if (keyCode == Canvas.KEY_STAR)
      {
        // Back is available only when the manager holds more than one screen, as in the soft menu.
        if (ScreenManager.getInstance().screens.size() > 1)this.backButton.action.execute(); 
      }
      else if (keyCode == Canvas.KEY_NUM5)
      {
        this.helpButton.action.execute();
      } 
    } 
    super.onKeyDown(keyCode);
  }
  
  public final void onPointerPressed(int x, int y)
  {
    // Bounds are refreshed before the base class handles the press.
    updateBounds();
    super.onPointerPressed(x, y);
  }
  
  public final void onKeyUp(int keyCode)
  {
    // Releasing up or down repeats the press handling, so the 10-pixel step can apply on both
    // press and release; other releases go to the base class.
    if (keyCode == -1 || keyCode == -2) {
      onKeyDown(keyCode);
    } else {
      super.onKeyUp(keyCode);
    } 
  }
  
  public final void showHeader(int count, int otherCount)
  {
    // Replaces all content with the header, an optional count row, the title button and an
    // optional button for otherCount; setItems is then blocked because header is set.
    clearItems();
    this.header = new InfoItem(Strings.getInstance().headerTitleLabel, Strings.getInstance().headerTextLabel, this.areaWidth - 2);
    this.header.posX = 1;
    addItem(this.header);
    if (count > 0)
    {
      InfoItem countItem = new InfoItem(Strings.getInstance().countTitleLabel, Strings.getInstance().countPrefixLabel + " " + count + " " + Strings.getInstance().countSuffixLabel, this.areaWidth - 2);
      countItem.posX = 1;
      addItem(countItem);
    } 
    int buttonWidth;
    // Button width is at least two thirds of the area: areaWidth 240 gives 160 unless the title
    // text plus 10 is wider.
    if ((buttonWidth = Fonts.menu.stringWidth(Strings.getInstance().titleLabel) + 10) < 2 * this.areaWidth / 3)buttonWidth = 2 * this.areaWidth / 3; 
    String title = Strings.getInstance().titleLabel;
    if (count > 0)title = title + "(" + count + ")"; 
    // Pressing the title box runs the same action as the sort button.
    this.titleBox = new TextButton(title, this.sortButton.action, (this.areaWidth - buttonWidth) / 2, 0, buttonWidth, Fonts.menu.getHeight() + 6);
    this.titleBox.style = 76;
    addItem(this.titleBox);
    this.titleBox.setFocused(true);
    if (otherCount > 0) {
      this.countButton = new TextButton(otherCount + " ME " + Strings.getInstance().countButtonLabel, new CountAction(this), (this.areaWidth - buttonWidth) / 2, 0, buttonWidth, Fonts.menu.getHeight() + 6);
      this.countButton.style = 76;
      addItem(this.countButton);
    } 
    this.focusIndex = 0;
  }
  
  public static void showAlert(String message, long value)
  {
    // Confirm runs an AlertAction carrying value, and cancel uses the shared close action; the
    // message is optional.
    String[] options = { Strings.getInstance().alertConfirmLabel, Strings.getInstance().alertCancelLabel };
    Action[] actions = { new AlertAction(value), Assets.closeAction };
    Assets.showDialog(Strings.getInstance().alertTitleLabel, options, actions, 4);
    if (message != null)Assets.dialog.setMessage(message); 
    Assets.dialog.highlighted = true;
    Assets.dialog.setTimer(333);
  }
  
  public final void removeSelected()
  {
    // Removes only the first focused ListItem; headers and buttons are never removed. Focus moves
    // to the component that now occupies the same index.
    if (this.items != null && this.items.length > 0)
      for (int i = 0; i < this.items.length; i++)
      {
        if (!this.items[i].isFocused() || !(this.items[i] instanceof ListItem))continue; 
        removeComponentAt(i);
        clearFocus();
        if (this.items != null && this.items.length > 0)
          this.items[i].setFocused(true); 
        layoutItems();
        scrollToFocus();
        return;
      }  
  }
  
  private static String findTranslation(String name)
  {
    // Matching ignores case: name "Top" matches key "top" and returns the label at that index.
    // Null arrays or no match give null; name must be non-null.
    if (GameConfig.optionKeys == null || GameConfig.optionLabels == null)return null; 
    for (int i = 0; i < GameConfig.optionKeys.length; i++) {
      if (GameConfig.optionKeys[i] != null && name.toLowerCase().equals(GameConfig.optionKeys[i].toLowerCase()))return GameConfig.optionLabels[i]; 
    } 
    return null;
  }
  
  public final void onPointerReleased(int x, int y)
  {
    super.onPointerReleased(x, y);
    // Acts only when the base class flagged the release as a tap; marking dirty makes the next
    // reset clear the old rows.
    if (!this.tapped)return; 
    this.dirty = true;
    // A locked screen on the default label opens the default screen; every other case opens the
    // list for this label.
    if (this.label.equals(Assets.defaultLabel) && this.locked)
      ScreenManager.getInstance().openDefault(0, true); 
    else
      ScreenManager.getInstance().openList(this.label, 0, true);
  }
  
  /**
   * These static accessors let the action classes in this package reach private state.
   */
  static boolean isLocked(MenuScreen screen)
  {
    return screen.locked;
  }
  
  static int getYMiddle(MenuScreen screen)
  {
    return screen.yMiddle;
  }
  
  static MenuButton getTextButton(MenuScreen screen)
  {
    return screen.textButton;
  }
  
  static MenuButton getCopyButton(MenuScreen screen)
  {
    return screen.copyButton;
  }
  
  static void addMoreButtons(MenuScreen target)
  {
    // Setting popupMenu to null discards previous entries; this helper and addStartButtons fill
    // the popup but do not show it.
    target.popupMenu = null;
    target.addPopupItem(target.resetButton);
    target.addPopupItem(target.saveButton);
    target.addPopupItem(target.exportButton);
    target.addPopupItem(target.loadButton);
    target.addPopupItem(target.closeButton);
    // Share-all is offered only when sharing is enabled.
    if (GameConfig.shareEnabled)
      target.addPopupItem(target.shareAllButton); 
  }
  
  static int getYTop(MenuScreen screen)
  {
    return screen.yTop;
  }
  
  static void addStartButtons(MenuScreen target)
  {
    target.popupMenu = null;
    target.addPopupItem(target.helpButton);
    target.addPopupItem(target.editButton);
    target.addPopupItem(target.deleteButton);
    target.addPopupItem(target.playAllButton);
  }
  
  static int getYBottom(MenuScreen screen)
  {
    return screen.yBottom;
  }
  
  static void rebuildMenu(MenuScreen target)
  {
    // Unlike the fill-only helpers, this one also shows the popup, at yBottomAll.
    target.popupMenu = null;
    target.addPopupItem(target.sortButton);
    target.buildOptionButtons();
    if (target.optionButtons != null && target.optionButtons.length > 0)
    {
      for (int i = 0; i < target.optionButtons.length; i++)
        if (GameConfig.optionKeys[i] != null && !target.label.equals(GameConfig.optionKeys[i]) && target.optionButtons[i] != null)
          target.addPopupItem(target.optionButtons[i]); 
    }
    target.addPopupItem(target.refreshButton);
    target.showPopup(13, target.yBottomAll);
  }
  
  static void addFavouriteButtons(MenuScreen target)
  {
    target.popupMenu = null;
    if (GameConfig.history != null) {
      int count = GameConfig.history.size();
      for (int i = 0; i < count; i++) {
        String name;
        // Only history names longer than one character that start with # get a button, shown in
        // quotes and bound to that name.
        if ((name = (String)GameConfig.history.get(i)) != null && name.length() > 1 && name.charAt(0) == '#')
          target.addPopupItem(new MenuButton("\"" + name + "\"", new FavouriteEntryAction(target, name))); 
      } 
    } 
    target.addPopupItem(target.favouriteButton);
    target.addPopupItem(target.unfavouriteButton);
    // Placed at yLowest, a fixed four-row offset, however many history buttons were added.
    target.showPopup(13, target.yLowest);
  }
  
  static int getYFinal(MenuScreen screen)
  {
    return screen.yFinal;
  }
  
  static MenuButton getPreviousButton(MenuScreen screen)
  {
    return screen.previousButton;
  }
  
  static MenuButton getNextPageButton(MenuScreen screen)
  {
    return screen.nextPageButton;
  }
}
