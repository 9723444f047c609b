package app.image.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import e.b.a.a.m;

public class BitmapLruCache extends LruCache<String, Bitmap> implements m.b_2 {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
    
    @Override
    public Bitmap a(String url) {
        return get(url);
    }
    
    @Override
    public void a(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    @Override
    public int sizeOf(String key, Bitmap b) {
        // Sizes are in bytes, so maxSize is in bytes too: a 100-row bitmap with 400-byte rows
        // counts 40,000.
        return b.getRowBytes() * b.getHeight();
    }
}
