package unnamed;

/**
 * The memory alert's Confirm: collects garbage, prints the bytes freed since the alert opened and
 * closes it.
 */
final class AlertAction implements Action
{
  private final long value;

  AlertAction(long value)
  {
    this.value = value;
  }

  public void execute()
  {
    System.gc();
    System.out.println("freed " + (Runtime.getRuntime().freeMemory() - this.value) + " bytes");
    Assets.closeAction.execute();
  }
}
