package wifi.risk.scan;

import java.util.Comparator;

import app.wifi.connect.model.WifiStatusSource;

/**
 * Puts entries whose isMarked() is true before the others. Entries with equal flags compare as 0.
 */
public class RiskComparator implements Comparator<WifiStatusSource> {
    public final RiskGroups groups;

    public RiskComparator(RiskGroups groups) {
        this.groups = groups;
    }

    @Override
    public int compare(WifiStatusSource lhs, WifiStatusSource rhs) {
        if (!lhs.isMarked() && rhs.isMarked()) {
            return 1;
        }
        if (lhs.isMarked() && !rhs.isMarked()) {
            return -1;
        }
        return 0;
    }
}
