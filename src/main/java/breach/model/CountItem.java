/*
 * Row of type 1 carrying how many breach rows are listed.
 */
package breach.model;

public class CountItem extends ListItem {
  public int count;

  public CountItem(int count) {
    type = 1;
    this.count = count;
  }
}
