/*
 * Memory cache for Volley's ImageLoader, keyed by URL; entries are measured in bytes, so maxSize
 * is a byte budget.
 */
package app.image.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
    
    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }
    
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    @Override
    public int sizeOf(String key, Bitmap b) {
        // Counts pixel bytes: a 100 by 100 ARGB_8888 bitmap has 400 bytes per row and counts as
        // 40000.
        return b.getRowBytes() * b.getHeight();
    }
}
