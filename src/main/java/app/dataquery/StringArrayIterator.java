/*
 * Iterates a String array from its first element to its last; remove throws
 * UnsupportedOperationException.
 */
package app.dataquery;

import com.alterel.util.PackageFinder;

import java.util.Iterator;

public class StringArrayIterator implements Iterator {
    public final PackageFinder.Source source;
    public final String[] items;
    public int index;

    public StringArrayIterator(PackageFinder.Source source, String[] items) {
        this.source = source;
        this.items = items;
        index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String next() {
        // Past the end, next throws ArrayIndexOutOfBoundsException rather than
        // NoSuchElementException.
        return items[index++];
    }
}
