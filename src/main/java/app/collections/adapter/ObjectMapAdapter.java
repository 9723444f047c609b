/*
 * Wraps a HashArrayMap so the index-based CollectionAdapter calls read and change it directly.
 * Entries are read from the map's backing array, and key lookups take a separate path for null.
 * getMap returns the same map object, so changes made through it and through the adapter reach the
 * same storage.
 */
package app.collections.adapter;

import com.alterel.support.collection.HashArrayMap;

import java.util.Map;

/**
 * An adapter for HashArrayMap.
 */
public class ObjectMapAdapter extends CollectionAdapter {

    public final HashArrayMap map;

    public ObjectMapAdapter(HashArrayMap map) {
        this.map = map;
    }

    /**
     * Offset 0 selects the key and offset 1 the value, so index 2 with offset 1 reads array slot
     * 5.
     */
    @Override
    public Object getEntry(int index, int offset) {
        // keys and values are stored interleaved
        return this.map.array[(index << 1) + offset];
    }

    @Override
    public int indexOfValue(Object obj) {
        return this.map.indexOfValue(obj);
    }

    @Override
    public int getSize() {
        return this.map.size;
    }

    @Override
    public int indexOfKey(Object obj) {
        // A null key goes to indexOfNull because hashCode cannot be called on null.
        return obj == null ? this.map.indexOfNull() : this.map.indexOf(obj,
                obj.hashCode());
    }

    @Override
    public Map getMap() {
        return this.map;
    }

    @Override
    public void putEntry(Object key, Object val) {
        this.map.put(key, val);
    }

    @Override
    public Object setValueAt(int index, Object newVal) {
        return this.map.setValueAt(index, newVal);
    }

    @Override
    public void removeEntryAt(int index) {
        this.map.removeAt(index);
    }

    @Override
    public void clearCollection() {
        this.map.clear();
    }

}
