/*
 * Holds the three lists a config scan produces: no-password, SSL-risk and other networks. The
 * counting methods count only entries whose isMarked() is true, so the counts can be lower than
 * the list sizes. sortAll hands each list to the record store's white-list update and to
 * WifiUtils.forgetNetworks. clearAll empties the lists in place.
 */
package wifi.risk.scan;

import java.util.ArrayList;
import java.util.Comparator;

import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.WifiStatusSource;
import app.wifi.util.link.WifiRecordStore;

public class RiskGroups {

    public ArrayList<WifiStatusSource> noPasswordList;
    public ArrayList<WifiStatusSource> otherList;
    public ArrayList<WifiStatusSource> sslList;
    public Comparator<WifiStatusSource> comparator;

    public RiskGroups() {
        this.noPasswordList = new ArrayList<WifiStatusSource>(0);
        this.sslList = new ArrayList<WifiStatusSource>(0);
        this.otherList = new ArrayList<WifiStatusSource>(0);
        this.comparator = new RiskComparator(this);
    }

    /**
     * Counts the entries whose isMarked() is true; an empty list gives 0.
     */
    public final int countRisky(ArrayList<WifiStatusSource> items) {
        int count = 0;

        for (WifiStatusSource item : items) {
            if (item.isMarked()) {
                count++;
            }
        }

        return count;
    }

    /**
     * A null argument is replaced by a new empty list, so the field is not null after this setter.
     */
    public void setNoPasswordList(ArrayList<WifiStatusSource> list) {
        if (list == null) {
            this.noPasswordList = new ArrayList<WifiStatusSource>();
        } else {
            this.noPasswordList = list;
        }
    }

    public void setSslList(ArrayList<WifiStatusSource> list) {
        if (list == null) {
            this.sslList = new ArrayList<WifiStatusSource>();
        } else {
            this.sslList = list;
        }
    }

    public void setOtherList(ArrayList<WifiStatusSource> list) {
        if (list == null) {
            this.otherList = new ArrayList<WifiStatusSource>();
        } else {
            this.otherList = list;
        }
    }

    public int countOther() {
        return this.countRisky(this.otherList);
    }

    /**
     * Applies the list to the record store's white list first, then forgets the same networks
     * through WifiUtils.
     */
    public final void persist(ArrayList<WifiStatusSource> items) {
        WifiRecordStore reporter = WifiRecordStore.getInstance();
        reporter.applyWhiteListChanges(items);
        WifiUtils.forgetNetworks(items);
    }

    /**
     * Empties the existing list objects in place, so any other holder of those same lists sees
     * them emptied too.
     */
    public void clearAll() {
        this.noPasswordList.clear();
        this.sslList.clear();
        this.otherList.clear();
    }

    /**
     * Persists each list in turn: no-password, then SSL, then other. No ordering is applied here.
     */
    public void sortAll() {
        this.persist(this.noPasswordList);
        this.persist(this.sslList);
        this.persist(this.otherList);
    }

    public int countNoPassword() {
        return this.countRisky(this.noPasswordList);
    }

    public int countSsl() {
        return this.countRisky(this.sslList);
    }

    public ArrayList<WifiStatusSource> getNoPasswordList() {
        return this.noPasswordList;
    }

    /**
     * Sum of the three per-list counts, each counting only the entries whose isMarked() is true.
     */
    public int countAll() {
        // The + 0 adds nothing. Example: two marked no-password entries, one marked SSL entry and
        // no marked other entries give 3.
        return this.countNoPassword() + 0 + this.countSsl() + this.countOther();
    }

    public ArrayList<WifiStatusSource> getSslList() {
        return this.sslList;
    }
}
