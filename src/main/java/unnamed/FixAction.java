package unnamed;

/** Soft menu "Fix", on a "#" list that is no option: makes it one, shown without the "#". */
class FixAction extends AddAction
{
  FixAction(MenuScreen screen)
  {
    super(screen);
  }

  protected String shownLabel()
  {
    return this.screen.label.substring(1);
  }
}
