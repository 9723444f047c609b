package breach.model;

/**
 * Base row. Subclasses set type in their constructors. A plain ListItem keeps type 0.
 */
public class ListItem {
  // 1 count
  // 2 list item
  // 3 tip header item
  // 4 empty item
  // 5 tip item
  public int type;
}
