/*
 * MemoryCache that wraps a BitmapLruCache and synchronizes every operation on itself. get reports
 * a recycled bitmap as null but leaves it in place. remove recycles the bitmap it takes out, so
 * nobody may still draw a bitmap after removing it.
 */
package e.p.y.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruBitmapCache implements e.p.y.cache.MemoryCache<String, Bitmap> {
    public LruCache<String, Bitmap> lruCache;

    public LruBitmapCache(int maxSize) {
        lruCache = new e.p.y.cache.BitmapLruCache(this, maxSize);
    }

    @Override
    public synchronized Bitmap get(String id) {
        Bitmap bitmap = lruCache.get(id);
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public synchronized boolean put(String id, Bitmap bitmap) {
        lruCache.put(id, bitmap);
        // Always reports success. Entries pushed out by the size limit are not recycled here; only
        // remove recycles.
        return true;
    }

    @Override
    public synchronized void remove(String id) {
        final Bitmap b = lruCache.remove(id);
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    @Override
    public String toString() {
        return lruCache != null ? lruCache.toString() : "Cache is empty";
    }
}
