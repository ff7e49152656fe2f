package unnamed;

/** Soft menu "Add", on a list that is no option: makes it one, under its own label. */
class AddAction implements Action
{
  protected final MenuScreen screen;

  AddAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  /** The label the option is shown under. */
  protected String shownLabel()
  {
    return this.screen.label;
  }

  public void execute()
  {
    GameConfig.optionKeys = append(GameConfig.optionKeys, this.screen.label);
    GameConfig.optionLabels = append(GameConfig.optionLabels, shownLabel());
    this.screen.layout(ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
  }

  private static String[] append(String[] values, String value)
  {
    String[] grown = new String[values.length + 1];
    System.arraycopy(values, 0, grown, 0, values.length);
    grown[values.length] = value;
    return grown;
  }
}
