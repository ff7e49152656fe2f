package unnamed;

/** The header's count button: the same popup as Info. */
final class CountAction extends InfoAction
{
  CountAction(MenuScreen screen)
  {
    super(screen);
  }
}
