/*
 * A data-free row of type 3 that heads the default tip block.
 */
package breach.model;

public class HeaderItem extends ListItem {
  public HeaderItem() {
    type = 3;
  }
}
