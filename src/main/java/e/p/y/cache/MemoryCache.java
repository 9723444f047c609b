/*
 * Minimal key-value cache contract with get, put and remove, implemented here by LruBitmapCache.
 */
package e.p.y.cache;

public interface MemoryCache<K, V> {
    public V get(K k);

    public boolean put(K k, V v);

    public void remove(K k);

}
