/*
 * Starts a background thread that walks the items array as it was when the action ran. For each
 * ListItem it clears the screen's focus, focuses that item, records its index and scrolls to it.
 */
package unnamed;

/** Start popup "Play all": moves the focus through every entry in turn, one a second. */
final class PlayAllAction implements Action
{
  private final MenuScreen screen;

  PlayAllAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    // The array is captured once, so if the screen later swaps its items the thread keeps walking
    // the old array.
    final Component[] items = this.screen.items;
    new Thread()
    {
      public void run()
      {
        for (int i = 0; items != null && i < items.length; i++)
        {
          if (!(items[i] instanceof ListItem))
            continue;
          screen.clearFocus();
          items[i].setFocused(true);
          screen.focusIndex = i;
          screen.scrollToFocus();
          try
          {
            Thread.sleep(1000);
          }
          catch (InterruptedException e)
          {
            // An interrupt ends the walk early, and the last entry reached keeps the focus.
            return;
          }
        }
      }
    }.start();
  }
}
