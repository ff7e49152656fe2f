package unnamed;

/** Next popup "Next page": scrolls the view one page down. */
final class NextPageAction extends PreviousAction
{
  NextPageAction(MenuScreen screen)
  {
    super(screen, -1);
  }
}
