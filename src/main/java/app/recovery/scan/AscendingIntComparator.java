/*
 * Orders integer group keys from smallest to largest by returning their difference, so key 1001
 * sorts before key 2001.
 */
package app.recovery.scan;

import java.util.Comparator;

public class AscendingIntComparator implements Comparator<Integer> {
    public final PhotoCategoryStore store;

    public AscendingIntComparator(PhotoCategoryStore photoCategoryStore) {
        this.store = photoCategoryStore;
    }

    @Override
    public int compare(Integer first, Integer second) {
        return first.intValue() - second.intValue();
    }
}
