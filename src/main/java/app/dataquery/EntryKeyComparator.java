/*
 * Orders Map.Entry objects by their Integer keys in ascending order; compare casts both arguments,
 * so entries of another type or keys that are not Integer throw ClassCastException.
 */
package app.dataquery;

import com.alterel.util.SqliteDatabaseHelper;

import java.util.Comparator;
import java.util.Map;

public class EntryKeyComparator implements Comparator {
    public final SqliteDatabaseHelper.SqlStatement source;

    public EntryKeyComparator(SqliteDatabaseHelper.SqlStatement source) {
        this.source = source;
    }

    public int compareKeys(Map.Entry o1, Map.Entry o2) {
        return (Integer) o1.getKey() - (Integer) o2.getKey();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareKeys((Map.Entry) o1, (Map.Entry) o2);
    }
}
