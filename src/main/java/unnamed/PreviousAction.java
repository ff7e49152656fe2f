/*
 * Shifts the screen's scroll delta by one visible page, the area height minus header and soft bar,
 * then applies it and lays the items out again.
 */
package unnamed;

/** Next popup "Previous": scrolls the view one page up. */
class PreviousAction implements Action
{
  private final MenuScreen screen;

  private final int direction;

  PreviousAction(MenuScreen screen)
  {
    // Direction 1 moves a page up, and NextPageAction passes -1 for down.
    this(screen, 1);
  }

  PreviousAction(MenuScreen screen, int direction)
  {
    this.screen = screen;
    this.direction = direction;
  }

  public void execute()
  {
    this.screen.scrollDelta += this.direction * (this.screen.areaHeight - this.screen.headerHeight - Metrics.softBarHeight);
    this.screen.applyScroll();
    this.screen.layoutItems();
  }
}
