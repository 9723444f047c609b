package wifi.risk.scan;

import java.util.Comparator;

import app.wifi.connect.model.WifiStatusSource;

/**
 * Sort order: isSecured() true first, then isHidden() true first, then the newer timestamp, then
 * password text ascending.
 */
public class ConfigComparator implements Comparator<WifiStatusSource> {
    public final WifiConfigScanner scanner;

    public ConfigComparator(WifiConfigScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public int compare(WifiStatusSource lhs, WifiStatusSource rhs) {
        boolean lhsPublic = lhs.isSecured();
        boolean rhsPublic = rhs.isSecured();
        int compare = WifiConfigScanner.compareFlagsOf(this.scanner, lhsPublic, rhsPublic);
        if (compare != 0) {
            return compare;
        }
        boolean lhsLogin = lhs.isHidden();
        boolean rhsLogin = rhs.isHidden();
        compare = WifiConfigScanner.compareFlagsOf(this.scanner, lhsLogin, rhsLogin);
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
        // Both passwords must be non-null here, or compareTo throws NullPointerException.
        return lhs.getPassword().compareTo(rhs.getPassword());
    }
}
