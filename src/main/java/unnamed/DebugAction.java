package unnamed;

/** Soft menu "ME KUL": the alert with the memory figures. */
final class DebugAction implements Action
{
  private final MenuScreen screen;

  DebugAction(MenuScreen screen)
  {
    this.screen = screen;
  }

  public void execute()
  {
    Runtime runtime = Runtime.getRuntime();
    MenuScreen.showAlert("free " + runtime.freeMemory() + " of " + runtime.totalMemory(), runtime.freeMemory());
  }
}
