package unnamed;

/** "Fix kind", the Fix of a favourite list. */
final class FixKindAction extends FixAction
{
  FixKindAction(MenuScreen screen)
  {
    super(screen);
  }
}
