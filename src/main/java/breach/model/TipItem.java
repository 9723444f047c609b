/*
 * A tip row of type 5; create builds one from an icon resource, title and description in a single
 * call.
 */
package breach.model;

public class TipItem extends ListItem {
  public TipItem() {
    type = 5;
  }

  public int iconRes;
  public String title;
  public String description;

  public static TipItem create(int iconRes, String title, String description) {
    TipItem tip = new TipItem();
    tip.iconRes = iconRes;
    tip.title = title;
    tip.description = description;
    return tip;
  }
}
