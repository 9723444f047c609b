package app.content.feed.core.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The news module's shared Volley queue (article images, list images) and its image loader with a
 * small memory cache. init runs at the SDK's start; getInstance alone also works, from the
 * application context.
 */
public class RequestQueueHolder {

    public static RequestQueueHolder instance;

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public RequestQueueHolder(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new BitmapCache(4 * 1024 * 1024));
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
    }

    public static synchronized RequestQueueHolder getInstance() {
        if (instance == null) {
            init(app.background3.AppUtils.getContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Bitmaps by URL, bounded by their byte size. */
    public static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        public BitmapCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
