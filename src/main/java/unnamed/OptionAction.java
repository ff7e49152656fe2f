package unnamed;

/** A View popup row: opens the option list at that index as a new screen. */
final class OptionAction implements Action
{
  private final int index;

  OptionAction(MenuScreen screen, int index)
  {
    this.index = index;
  }

  public void execute()
  {
    ScreenManager.getInstance().openList(GameConfig.optionKeys[this.index], 0, false);
  }
}
