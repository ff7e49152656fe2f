/*
 * Base of the stacked screens: subclasses place the components in layoutItems, and this class
 * paints them under a frame, the soft bar, any open row menu and the dialog, in that order. Input
 * goes to the open dialog first, then to the open soft menu or popup, then to the components. The
 * soft menu and the popup share popupState, popupY, popupStyle and selected, so only one of them
 * is open at a time. Scrolling is gathered in scrollDelta and folded into scrollY by applyScroll,
 * clamped against contentHeight from updateContentSize.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the stack: components stacked under the title box, a soft bar with the menu label,
 * the soft menu or a popup over them, and the open dialog over everything.
 */
public abstract class BaseScreen
{
  protected int left, top, areaWidth, areaHeight;

  protected int headerHeight;

  protected Component[] items;

  protected int focusIndex;

  protected int scrollY;

  /**
   * Pending scroll offset, added into scrollY and reset to zero by applyScroll.
   */
  protected int scrollDelta;

  protected int frameStyle;

  protected MenuButton[] softMenu;

  protected MenuButton[] popupMenu;

  /** 0: nothing open, 1: the soft menu, 2: a popup. */
  protected int popupState;

  /**
   * Cleared on each press and set only by a release over the title box.
   */
  protected boolean tapped;

  private int contentHeight;

  private int popupStyle;

  private int popupY;

  /**
   * Index of the highlighted row in whichever menu is open; showPopup resets it to 0.
   */
  int selected;

  protected BaseScreen()
  {
    // Reads Assets.titleIcon, so Assets.load must already have run.
    this.headerHeight = Assets.titleIcon.getHeight() + 6;
    updateBounds();
  }

  protected void update()
  {
    if (Assets.dialog != null)
      Assets.dialog.update();
  }

  protected void paint(Graphics g)
  {
    g.setColor(0xffffff);
    g.fillRect(this.left, this.top, this.areaWidth, this.areaHeight);
    Assets.drawFrame(g, Assets.images[this.frameStyle], this.left, this.top, this.areaWidth, this.areaHeight, 1);
    if (this.items != null)
      for (int i = 0; i < this.items.length; i++)
        this.items[i].paint(g);
    // The soft bar takes the bottom softBarHeight pixels of the area.
    int barY = this.top + this.areaHeight - Metrics.softBarHeight;
    g.setColor(0x304060);
    g.fillRect(this.left, barY, this.areaWidth, Metrics.softBarHeight);
    Fonts.menu.setColor(0xffffff);
    Fonts.menu.drawString(g, Strings.getInstance().menuLabel, this.left + 3, barY + 2, Graphics.LEFT);
    MenuButton[] rows = openRows();
    if (rows != null)
    {
      int rowHeight = rowHeight();
      Assets.drawFrame(g, Assets.images[this.popupStyle], this.left, this.popupY, popupWidth(), rows.length * rowHeight, 1);
      for (int i = 0; i < rows.length; i++)
      {
        if (i == this.selected)
        {
          g.setColor(0x9fc0ff);
          g.fillRect(this.left + 1, this.popupY + i * rowHeight + 1, popupWidth() - 2, rowHeight - 2);
        }
        Fonts.menu.setColor(0);
        Fonts.menu.drawString(g, rows[i].label, this.left + 4, this.popupY + i * rowHeight + 3, Graphics.LEFT);
      }
    }
    // Painted last so the dialog covers the menus and the components.
    if (Assets.dialog != null)
      Assets.dialog.paint(g, this.areaWidth, this.areaHeight);
  }

  protected void layout(int width, int height)
  {
    this.areaWidth = width;
    this.areaHeight = height;
    layoutItems();
  }

  protected abstract void layoutItems();

  protected void addComponent(Component component)
  {
    // Components are matched by identity, so adding the same one twice has no effect.
    if (indexOf(component) < 0)
      insertComponent(component, this.items == null ? 0 : this.items.length);
  }

  protected void insertComponent(Component component, int index)
  {
    int count = this.items == null ? 0 : this.items.length;
    Component[] grown = new Component[count + 1];
    // j walks the old array and skips the slot at index; for example, inserting x at 1 into [a, b]
    // gives [a, x, b].
    for (int i = 0, j = 0; i <= count; i++)
      grown[i] = i == index ? component : this.items[j++];
    this.items = grown;
  }

  protected void removeComponent(Component component)
  {
    int index = indexOf(component);
    if (index >= 0)
      removeComponentAt(index);
  }

  protected void removeComponentAt(int index)
  {
    // Removing the last component leaves items null, which every loop here treats as empty.
    Component[] shrunk = this.items.length == 1 ? null : new Component[this.items.length - 1];
    for (int i = 0, j = 0; i < this.items.length; i++)
      if (i != index)
        shrunk[j++] = this.items[i];
    this.items = shrunk;
  }

  private int indexOf(Component component)
  {
    for (int i = 0; this.items != null && i < this.items.length; i++)
      if (this.items[i] == component)
        return i;
    return -1;
  }

  protected void clearFocus()
  {
    for (int i = 0; this.items != null && i < this.items.length; i++)
      this.items[i].setFocused(false);
  }

  private Component focused()
  {
    for (int i = 0; this.items != null && i < this.items.length; i++)
      if (this.items[i].isFocused())
        return this.items[i];
    return null;
  }

  ItemData focusedEntry()
  {
    Component component = focused();
    return component instanceof ListItem ? ((ListItem) component).data : null;
  }

  private void moveFocus(int step)
  {
    if (this.items == null)
      return;
    int current = this.focusIndex;
    // The loop runs downward, so the first focused component wins; focusIndex is used only when
    // none is focused.
    for (int i = this.items.length - 1; i >= 0; i--)
      if (this.items[i].isFocused())
        current = i;
    clearFocus();
    // Clamped rather than wrapped: with 5 components and focus on index 4, a step of +1 stays on
    // 4.
    this.focusIndex = Math.max(0, Math.min(this.items.length - 1, current + step));
    this.items[this.focusIndex].setFocused(true);
    scrollToFocus();
  }

  /** Scrolls so the focused component's bottom is above the soft bar, its top below the title box. */
  protected void scrollToFocus()
  {
    Component component = focused();
    if (component == null)
      return;
    int bottom = this.top + this.areaHeight - Metrics.softBarHeight;
    if (component.posY + component.height > bottom)
      this.scrollDelta = bottom - component.posY - component.height;
    // This check runs second, so for a component taller than the visible part its top wins; with
    // top 0, headerHeight 18 and posY 10, scrollDelta becomes 23 - 10 = 13.
    if (component.posY + this.scrollDelta < this.top + this.headerHeight + 5)
      this.scrollDelta = this.top + this.headerHeight + 5 - component.posY;
    applyScroll();
    layoutItems();
  }

  protected void updateBounds()
  {
    this.left = 0;
    this.top = 0;
    this.areaWidth = ScreenManager.getInstance().getWidth();
    this.areaHeight = ScreenManager.getInstance().getHeight();
  }

  /** Height of the content laid out from the top, without scrolling. */
  protected void updateContentSize()
  {
    this.contentHeight = 0;
    if (this.items != null && this.items.length > 0)
    {
      Component last = this.items[this.items.length - 1];
      // The last component's bottom plus a 5-pixel margin, with scrollY and top taken off; for
      // example, posY 150, height 20 and scrollY -40 give 215.
      this.contentHeight = last.posY + last.height + 5 - this.scrollY - this.top;
    }
  }

  /** Adds scrollDelta to scrollY, kept between the content's end and its start, and clears it. */
  protected void applyScroll()
  {
    this.scrollY += this.scrollDelta;
    this.scrollDelta = 0;
    // Lower bound: with areaHeight 200, a soft bar of 20 and content of 215, scrollY can go no
    // lower than -35.
    if (this.scrollY < this.areaHeight - Metrics.softBarHeight - this.contentHeight)
      this.scrollY = this.areaHeight - Metrics.softBarHeight - this.contentHeight;
    // This check runs after the lower bound, so content shorter than the area is pinned at scrollY
    // 0.
    if (this.scrollY > 0)
      this.scrollY = 0;
  }

  protected void addSoftMenuItem(MenuButton button)
  {
    this.softMenu = append(this.softMenu, button);
  }

  protected void addPopupItem(MenuButton button)
  {
    this.popupMenu = append(this.popupMenu, button);
  }

  private static MenuButton[] append(MenuButton[] rows, MenuButton button)
  {
    int count = rows == null ? 0 : rows.length;
    MenuButton[] grown = new MenuButton[count + 1];
    // A null array counts as empty, so the first button gives a one-row array.
    if (rows != null)
      System.arraycopy(rows, 0, grown, 0, count);
    grown[count] = button;
    return grown;
  }

  /** Opens the popup rows at y, framed with Assets.images[style]. */
  protected void showPopup(int style, int y)
  {
    this.popupStyle = style;
    this.popupY = y;
    this.popupState = 2;
    this.selected = 0;
  }

  private MenuButton[] openRows()
  {
    return this.popupState == 1 ? this.softMenu : this.popupState == 2 ? this.popupMenu : null;
  }

  private int rowHeight()
  {
    return Fonts.menu.getHeight() + 5;
  }

  private int popupWidth()
  {
    return this.areaWidth * 2 / 3;
  }

  private void run(MenuButton button)
  {
    button.action.execute();
    // The check runs after the action, so with autoClose set the state is 0 afterwards even when
    // the action has opened a popup.
    if (button.autoClose)
      this.popupState = 0;
  }

  public void onKeyDown(int keyCode)
  {
    // While a dialog is open its own onKey handles keys on release; here only -1 (step back) and
    // -2 (step forward) are acted on.
    if (Assets.dialog != null || (keyCode != -1 && keyCode != -2))
      return;
    int step = keyCode == -1 ? -1 : 1;
    MenuButton[] rows = openRows();
    if (rows != null)
      this.selected = Math.max(0, Math.min(rows.length - 1, this.selected + step));
    else
      moveFocus(step);
  }

  public void onKeyUp(int keyCode)
  {
    if (Assets.dialog != null)
    {
      Assets.dialog.onKey(keyCode);
      return;
    }
    MenuButton[] rows = openRows();
    if (keyCode == -5 && rows != null)
      run(rows[this.selected]);
    else if (keyCode == -5 && focused() instanceof TextButton)
      ((TextButton) focused()).action.execute();
    else if (keyCode == -6)
    {
      // The popup setup is reused and the state is then switched to 1, so the soft menu sits with
      // its last row just above the soft bar.
      showPopup(13, this.top + this.areaHeight - Metrics.softBarHeight - this.softMenu.length * rowHeight());
      this.popupState = 1;
    }
    else if (keyCode == -7)
      this.popupState = 0;
  }

  private Component componentAt(int x, int y)
  {
    for (int i = 0; this.items != null && i < this.items.length; i++)
    {
      Component c = this.items[i];
      // The right and bottom edges are exclusive, and the earliest component in the array wins
      // where two overlap.
      if (x >= c.posX && x < c.posX + c.width && y >= c.posY && y < c.posY + c.height)
        return c;
    }
    return null;
  }

  public void onPointerPressed(int x, int y)
  {
    this.tapped = false;
  }

  /** Runs the popup row, or focuses the component under the pointer and runs a button; a tap on
   * the title box sets tapped. */
  public void onPointerReleased(int x, int y)
  {
    Component component = componentAt(x, y);
    if (Assets.dialog != null)
    {
      Assets.dialog.onTap(x, y);
      return;
    }
    MenuButton[] rows = openRows();
    // Integer division picks the row, for example popupY 100, rowHeight 17 and y 140 give row 2; y
    // above popupY is refused by the check below.
    int row = (y - this.popupY) / rowHeight();
    if (rows != null && y >= this.popupY && row < rows.length && x < this.left + popupWidth())
    {
      this.selected = row;
      run(rows[row]);
    }
    else if (rows != null)
      this.popupState = 0;
    else if (y < this.top + this.headerHeight)
      this.tapped = true;
    else if (component != null)
    {
      clearFocus();
      component.setFocused(true);
      if (component instanceof TextButton)
        ((TextButton) component).action.execute();
    }
  }
}
