package app.photo.geometry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of at most maxSize units (sizeOf per entry, 1 by default). get
 * makes a missing value with create; getCached only looks. An entry pushed out, replaced or
 * cleared goes through onEvict. level tells which sample level a cache of tiles holds.
 */
public class TileCache<K, V, L> {

    public final L level;
    public final int maxSize;
    public int size;
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);

    public TileCache(int maxSize) {
        this(maxSize, null);
    }

    public TileCache(int maxSize, L level) {
        this.maxSize = maxSize;
        this.level = level;
    }

    public synchronized V get(K key) {
        V value = map.get(key);
        if (value == null) {
            value = create(key);
            if (value != null) {
                put(key, value);
            }
        }
        return value;
    }

    public synchronized V getCached(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        size += sizeOf(key, value);
        V previous = map.put(key, value);
        if (previous != null) {
            size -= sizeOf(key, previous);
            onEvict(false, key, previous, value);
        }
        trimTo(maxSize);
    }

    /**
     * The value for key at the given level; this cache has one level, so it only looks here.
     */
    public V loadTile(K key, L level) {
        return getCached(key);
    }

    public synchronized void trimTo(int max) {
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        while (size > max && it.hasNext()) {
            Map.Entry<K, V> eldest = it.next();
            it.remove();
            size -= sizeOf(eldest.getKey(), eldest.getValue());
            onEvict(true, eldest.getKey(), eldest.getValue(), null);
        }
    }

    /**
     * Empties the cache, each entry through onEvict.
     */
    public void recycle() {
        trimTo(-1);
    }

    public V create(K key) {
        return null;
    }

    public void onEvict(boolean evicted, K key, V oldValue, V newValue) {
    }

    public int sizeOf(K key, V value) {
        return 1;
    }
}
