/*
 * LRU cache of Bitmaps keyed by string whose capacity counts bytes, with a reference back to its
 * loader.
 */
package app.recovery.ui;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class ImageCache extends LruCache<String, Bitmap> {
    public final BitmapLoader2 loader;

    public ImageCache(BitmapLoader2 loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Row bytes times height gives pixel memory in bytes; null values weigh zero.
        return null != value ? value.getRowBytes() * value.getHeight() : 0;
    }

}
