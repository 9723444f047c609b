package wifi.risk.scan;

import java.util.ArrayList;

import app.image.AppContextHolder;
import app.wifi.connect.model.WifiStatusSource;

/**
 * Base class of every risk page. items is the list object passed in, not a copy, so changes made
 * through RiskGroups show here.
 */
public abstract class RiskPage {
    public ArrayList<WifiStatusSource> items;

    public RiskPage(ArrayList<WifiStatusSource> items) {
        this.items = items;
    }

    public ArrayList<WifiStatusSource> getItems() {
        return this.items;
    }

    public abstract String getTitle();

    public abstract String getIconFont();

    public abstract String getRiskTitle();

    public abstract String getImageUrl();

    public abstract String getDescTitle();

    public abstract String getDescText();

    public abstract String getSubtitle();

    /**
     * Lists the SSIDs of at most three entries whose isMarked() is true, one per line after
     * "- ", with the last newline cut. For example, a and b give "- a\n- b"; no match gives an
     * empty string.
     */
    public String buildSummary() {
        String summary = "";
        int count = 0;

        for (WifiStatusSource item : this.items) {
            if (count == 3) {
                break;
            }

            if (!item.isMarked()) {
                continue;
            }

            String line = "- " + item.getSsid() + "\n";
            summary += line;
            count++;
        }

        return summary.length() > 0 ? summary.substring(0, summary.length() - 1) : summary;
    }

    /**
     * Same count as RiskGroups.countRisky, taken over this page's items.
     */
    public int countRisky() {
        int count = 0;
        for (WifiStatusSource item : this.items) {
            if (item.isMarked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * True only when there are no items at all, even if none of them is secured.
     */
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public String getString(int id) {
        return AppContextHolder.getAppContext().getString(id);
    }

    public abstract void applyTo(RiskGroups groups);
}
