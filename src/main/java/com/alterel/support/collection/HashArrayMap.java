package com.alterel.support.collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A map kept in arrays: the keys' hash codes in ascending order, and beside them keys and values
 * interleaved (entry i has its key at 2i and its value at 2i+1). Lookups are a binary search on
 * the hash.
 */
public class HashArrayMap extends AbstractMap {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    /** The index of key (whose hash is given), or the complement of the index where it would go. */
    public int indexOf(Object key, int hash) {
        int index = Arrays.binarySearch(hashes, 0, size, hash);
        if (index < 0) {
            return index;
        }
        // equal hashes sit side by side: look both ways for the key itself
        int end = index;
        for (; end < size && hashes[end] == hash; end++) {
            if (key == null ? array[end << 1] == null : key.equals(array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key == null ? array[i << 1] == null : key.equals(array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    public int indexOfNull() {
        return indexOf(null, 0);
    }

    private int indexOfKey(Object key) {
        return key == null ? indexOfNull() : indexOf(key, key.hashCode());
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            Object v = array[(i << 1) + 1];
            if (value == null ? v == null : value.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        index = ~index;
        if (size == hashes.length) {
            int capacity = Math.max(4, size * 2);
            hashes = Arrays.copyOf(hashes, capacity);
            array = Arrays.copyOf(array, capacity << 1);
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        hashes[index] = key == null ? 0 : key.hashCode();
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    public Object setValueAt(int index, Object value) {
        int slot = (index << 1) + 1;
        Object old = array[slot];
        array[slot] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        size--;
        System.arraycopy(hashes, index + 1, hashes, index, size - index);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index) << 1);
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    @Override
    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    @Override
    public void clear() {
        Arrays.fill(array, 0, size << 1, null);
        size = 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int next;
                    boolean removable;

                    @Override
                    public boolean hasNext() {
                        return next < size;
                    }

                    @Override
                    public Object next() {
                        if (next >= size) {
                            throw new NoSuchElementException();
                        }
                        removable = true;
                        int i = next++;
                        return new SimpleEntry(array[i << 1], array[(i << 1) + 1]) {
                            @Override
                            public Object setValue(Object value) {
                                super.setValue(value);
                                return setValueAt(i, value);
                            }
                        };
                    }

                    @Override
                    public void remove() {
                        if (!removable) {
                            throw new IllegalStateException();
                        }
                        removeAt(--next);
                        removable = false;
                    }
                };
            }
        };
    }
}
