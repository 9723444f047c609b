/*
 * Breach list row, type 2, with label, date, exposed data, icon and log path.
 */
package breach.model;

public class BreachItem extends ListItem {

  public BreachItem() {
    type = 2;
  }

  public String name;
  public String breachDate;
  public String compromisedData;
  public int iconRes;
  public String logPath;
}
