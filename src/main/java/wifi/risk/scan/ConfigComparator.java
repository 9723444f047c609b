package wifi.risk.scan;

import java.util.Comparator;

import app.wifi.connect.model.WifiStatusSource;

/**
 * Sort order: isMarked() true first, then isFrequentlyUsed() true first, then the newer timestamp,
 * then SSID text ascending.
 */
public class ConfigComparator implements Comparator<WifiStatusSource> {
    public final WifiConfigScanner scanner;

    public ConfigComparator(WifiConfigScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public int compare(WifiStatusSource lhs, WifiStatusSource rhs) {
        boolean lhsMarked = lhs.isMarked();
        boolean rhsMarked = rhs.isMarked();
        int compare = WifiConfigScanner.compareFlagsOf(this.scanner, lhsMarked, rhsMarked);
        if (compare != 0) {
            return compare;
        }
        boolean lhsFrequent = lhs.isFrequentlyUsed();
        boolean rhsFrequent = rhs.isFrequentlyUsed();
        compare = WifiConfigScanner.compareFlagsOf(this.scanner, lhsFrequent, rhsFrequent);
        if (compare != 0) {
            return compare;
        }
        // newest first
        Long lhsTime = new Long(lhs.getTimestamp());
        Long rhsTime = new Long(rhs.getTimestamp());
        compare = rhsTime.compareTo(lhsTime);
        if (compare != 0) {
            return compare;
        }
        // Both SSIDs must be non-null here, or compareTo throws NullPointerException.
        return lhs.getSsid().compareTo(rhs.getSsid());
    }
}
