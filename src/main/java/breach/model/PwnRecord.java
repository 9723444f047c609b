/*
 * Mutable record of one breach entry: site name and domain, a long timestamp, a log path and a
 * selected flag. Getters and setters only read and write the public fields, so direct field access
 * and accessor calls are interchangeable.
 */
package breach.model;

public class PwnRecord {
  public String name;
  public String domain;
  public long timestamp;
  public boolean selected;
  public String logPath;

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getLogPath() {
    return logPath;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public String getDomain() {
    return domain;
  }

  public boolean isSelected() {
    return selected;
  }

  public String getName() {
    return name;
  }

  public void setLogPath(String logPath) {
    this.logPath = logPath;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
