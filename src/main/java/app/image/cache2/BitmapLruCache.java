/*
 * Adapts Android's LruCache to Volley's ImageLoader.ImageCache, so the loader reads and stores
 * bitmaps by key while eviction follows each bitmap's byte size.
 */
package app.image.cache2;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return this.get(key);
    }

    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        // Row bytes times height gives the pixel bytes, so maxSize is a byte budget; a 100×100
        // ARGB_8888 bitmap has 400 row bytes and counts as 400 × 100 = 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        this.put(key, bitmap);
    }
}
