package unnamed;

/** "Add kind", the Add of a favourite list. */
final class AddKindAction extends AddAction
{
  AddKindAction(MenuScreen screen)
  {
    super(screen);
  }
}
