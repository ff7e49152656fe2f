package unnamed;

/** One entry of a list; its name is the entry's whole text. */
public final class ItemData
{
  String name;

  public ItemData(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }
}
