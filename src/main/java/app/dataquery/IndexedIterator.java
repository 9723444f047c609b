/*
 * Iterates the strings of a StringList in index order; hasNext reads the size on each call, so
 * items added before the end are still returned, and remove is unsupported.
 */
package app.dataquery;

import com.alterel.util.PackageFinder;
import com.alterel.util.StringList;

import java.util.Iterator;

public class IndexedIterator implements Iterator {
    public final PackageFinder.Indexed source;
    public final StringList items;
    /**
     * Position of the next item that next will return.
     */
    public int index;

    public IndexedIterator(PackageFinder.Indexed source, StringList items) {
        this.source = source;
        this.items = items;
        index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String next() {
        return items.get(index++);
    }
}
