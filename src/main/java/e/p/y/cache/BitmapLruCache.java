/*
 * LruCache whose sizeOf counts each bitmap as row bytes times height, so maxSize is a byte budget.
 * Example: a 150×150 ARGB_8888 bitmap counts 600 × 150 = 90000; a null bitmap counts 0.
 */
package e.p.y.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {
    public final LruBitmapCache owner;

    public BitmapLruCache(LruBitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        if (bitmap != null) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        return 0;
    }
}
