/*
 * Wraps an ApkSet so it can be driven through the index-based CollectionAdapter calls, with each
 * element acting as both key and value. Because a set holds one element per slot, key and value
 * lookups search the same way. putEntry stores only the key. Map views and value replacement throw
 * UnsupportedOperationException.
 */
package app.collections.adapter;

import com.alterel.common.collection.ApkSet;

import java.util.Map;

public class ObjectSetAdapter extends CollectionAdapter {

    public final ApkSet set;

    public ObjectSetAdapter(ApkSet set) {
        this.set = set;
    }

    @Override
    public Object getEntry(int index, int offset) {
        // The offset is ignored because each slot holds one element, so offsets 0 and 1 both
        // return array[index].
        return this.set.array[index];
    }

    @Override
    public int indexOfValue(Object obj) {
        return obj == null ? ApkSet.indexOfNull(this.set) : ApkSet.indexOf(
                this.set, obj, obj.hashCode());
    }

    @Override
    public int getSize() {
        return this.set.size;
    }

    @Override
    public int indexOfKey(Object obj) {
        return obj == null ? ApkSet.indexOfNull(this.set) : ApkSet.indexOf(
                this.set, obj, obj.hashCode());
    }

    @Override
    public Map getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void putEntry(Object key, Object val) {
        // The value argument is dropped, and only the key is added to the set.
        this.set.add(key);
    }

    @Override
    public Object setValueAt(int index, Object newVal) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void removeEntryAt(int index) {
        this.set.removeAt(index);
    }

    @Override
    public void clearCollection() {
        this.set.clear();
    }

}
