package com.alterel.common.collection;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A set kept in two arrays, the elements' hash codes in ascending order and the elements beside
 * them: small and without an entry object per element. Lookups are a binary search on the hash.
 */
public class ApkSet extends AbstractSet {
    public int[] hashes = new int[0];
    public Object[] array = new Object[0];
    public int size;

    /**
     * The index of key (whose hash is given), or the bitwise complement of the index where it
     * would go.
     */
    public static int indexOf(ApkSet set, Object key, int hash) {
        int index = Arrays.binarySearch(set.hashes, 0, set.size, hash);
        if (index < 0) {
            return index;
        }
        // equal hashes sit side by side: look both ways for the key itself
        int end = index;
        for (; end < set.size && set.hashes[end] == hash; end++) {
            if (key == null ? set.array[end] == null : key.equals(set.array[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && set.hashes[i] == hash; i--) {
            if (key == null ? set.array[i] == null : key.equals(set.array[i])) {
                return i;
            }
        }
        return ~end;
    }

    public static int indexOfNull(ApkSet set) {
        return indexOf(set, null, 0);
    }

    private int indexOf(Object o) {
        return o == null ? indexOfNull(this) : indexOf(this, o, o.hashCode());
    }

    @Override
    public boolean add(Object o) {
        int index = indexOf(o);
        if (index >= 0) {
            return false;
        }
        index = ~index;
        if (size == array.length) {
            int capacity = Math.max(4, size * 2);
            hashes = Arrays.copyOf(hashes, capacity);
            array = Arrays.copyOf(array, capacity);
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(array, index, array, index + 1, size - index);
        hashes[index] = o == null ? 0 : o.hashCode();
        array[index] = o;
        size++;
        return true;
    }

    public Object removeAt(int index) {
        Object old = array[index];
        size--;
        System.arraycopy(hashes, index + 1, hashes, index, size - index);
        System.arraycopy(array, index + 1, array, index, size - index);
        array[size] = null;
        return old;
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public void clear() {
        Arrays.fill(array, 0, size, null);
        size = 0;
    }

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
                return array[next++];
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
}
