package unnamed;

/** Something a button, a key or a dialog option runs. */
public interface Action
{
  void execute();
}
