/*
 * A row of type 4 that carries no data of its own.
 */
package breach.model;

public class FallbackItem extends ListItem {

  public FallbackItem() {
    type = 4;
  }
}
