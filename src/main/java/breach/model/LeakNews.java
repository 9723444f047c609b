package breach.model;

/**
 * A news item about a data leak: title, subtitle and source.
 */
public class LeakNews {
  public String title;
  public String subtitle;
  public String source;

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getSource() {
    return source;
  }
}
