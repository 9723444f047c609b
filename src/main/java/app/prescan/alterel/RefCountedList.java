/*
 * Holds a list that can be iterated while listeners are removed, using a busy counter set by
 * acquire and release. Each acquire must be paired with one release.
 */
package app.prescan.alterel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// While busy, removed items are nulled out and compacted on the last release
public class RefCountedList<T> {
    /**
     * The number of iterations in progress; removals delete at once only when this is 0.
     */
    public int busyCount;
    /**
     * Set when an entry was nulled, so the last release knows to compact.
     */
    public boolean dirty;
    public ArrayList<T> items = new ArrayList<>();

    public RefCountedList() {
    }

    public void acquire() {
        this.busyCount++;
    }

    public void addItem(T item) {
        this.items.add(item);
    }

    /**
     * For example, removing B from [A, B, C] while busy leaves [A, null, C], and the release that
     * brings the count to 0 leaves [A, C]. Only the first equal entry is affected, and an absent
     * item is a no-op.
     */
    public void removeItem(T item) {
        int idx = this.items.indexOf(item);
        if (idx != -1) {
            if (this.busyCount == 0) {
                this.items.remove(idx);
            } else {
                this.dirty = true;
                this.items.set(idx, null);
            }
        }
    }

    public void release() {
        this.busyCount--;
        if (this.busyCount == 0 && this.dirty) {
            compact();
        }
    }

    public final void compact() {
        this.dirty = false;
        // Copies the non-null entries into a new list in their original order.
        int N = this.items.size();
        ArrayList<T> newItems = new ArrayList<>(N);
        for (int i = 0; i < N; i++) {
            if (this.items.get(i) != null) {
                newItems.add(this.items.get(i));
            }
        }
        this.items = newItems;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        // The iterator runs over a shallow copy, so additions or removals during iteration don't
        // change what it visits.
        return ((List<T>) this.items.clone()).iterator();
    }
}
