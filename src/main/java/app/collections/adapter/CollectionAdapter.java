package app.collections.adapter;

import java.util.Map;

/**
 * The access that shared collection code needs to an array-backed map or set: entries by index,
 * lookups by key or value, and changes.
 */
public abstract class CollectionAdapter {

    /** Offset 0 is the key of entry index, offset 1 its value. */
    public abstract Object getEntry(int index, int offset);

    public abstract int indexOfValue(Object obj);

    public abstract int getSize();

    public abstract int indexOfKey(Object obj);

    public abstract Map getMap();

    public abstract void putEntry(Object key, Object val);

    public abstract Object setValueAt(int index, Object newVal);

    public abstract void removeEntryAt(int index);

    public abstract void clearCollection();
}
