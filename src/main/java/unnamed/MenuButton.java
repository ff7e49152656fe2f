package unnamed;

/**
 * A row of the soft menu or of a popup; the popup closes after the action when autoClose is set.
 */
public final class MenuButton
{
  public String label;

  public Action action;

  public boolean autoClose = true;

  public MenuButton(String label, Action action)
  {
    this.label = label;
    this.action = action;
  }
}
