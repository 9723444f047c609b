/*
 * Orders integer group keys from largest to smallest by returning the reversed difference, so key
 * 2001 sorts before key 1001.
 */
package app.recovery.scan;

import java.util.Comparator;

public class DescendingIntComparator implements Comparator<Integer> {
    public final PhotoCategoryStore store;

    public DescendingIntComparator(PhotoCategoryStore photoCategoryStore) {
        this.store = photoCategoryStore;
    }

    @Override
    public int compare(Integer first, Integer second) {
        return second.intValue() - first.intValue();
    }
}
