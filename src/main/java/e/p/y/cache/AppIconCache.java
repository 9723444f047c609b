/*
 * Supplies app icons as Bitmaps keyed by package name, backed by an LruBitmapCache whose byte
 * budget is one twentieth of the VM's maximum heap. getIcon checks the cache first, then loads the
 * icon through PackageManager, scales it to a 50dp square and caches a copy. It returns the
 * platform default app icon for an empty id or any load failure. The shared instance is created on
 * first getInstance call under the class lock, from the static config.
 */
package e.p.y.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.special.base.application.BaseApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppIconCache {
    public static AppIconCache instance = null;
    public e.p.y.cache.MemoryCache<String, Bitmap> cache;
    /**
     * Filled by the static block before any instance can be built, because getInstance passes it
     * to the constructor.
     */
    public static e.p.y.cache.AppIconCache.CacheConfig config = new e.p.y.cache.AppIconCache.CacheConfig();
    public Context context;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Object lock = new Object();
    /**
     * Static, so every instance shares one default bitmap, decoded again only when it is missing
     * or recycled.
     */
    public static Bitmap defaultIcon = null;

    /**
     * Plain holder for thread count and cache size, reached through static accessors; each setter
     * returns the value it stored.
     */
    public static class CacheConfig {
        public int threadCount;
        public int cacheSize;

        public static int getThreadCount(CacheConfig config) {
            return config.threadCount;
        }

        public static int getCacheSize(CacheConfig config) {
            return config.cacheSize;
        }

        public static int setThreadCount(CacheConfig config, int threadCount) {
            config.threadCount = threadCount;
            return threadCount;
        }

        public static int setCacheSize(CacheConfig config, int cacheSize) {
            config.cacheSize = cacheSize;
            return cacheSize;
        }
    }

    public final SparseArray<String> labels = new SparseArray<String>();

    static {
        // Example: a 268435456-byte maximum heap gives a budget of 13421772 bytes, which matches
        // BitmapLruCache counting entries in bytes.
        e.p.y.cache.AppIconCache.CacheConfig.setThreadCount(config, 1);
        e.p.y.cache.AppIconCache.CacheConfig.setCacheSize(config, (int) (Runtime.getRuntime().maxMemory() / 20));
    }


    /**
     * context must be set before getDefaultIcon runs, because decoding the default icon reads
     * resources through it.
     */
    public AppIconCache(e.p.y.cache.AppIconCache.CacheConfig config) {
        executor = Executors.newFixedThreadPool(e.p.y.cache.AppIconCache.CacheConfig.getThreadCount(config));
        cache = new e.p.y.cache.LruBitmapCache(e.p.y.cache.AppIconCache.CacheConfig.getCacheSize(config));
        context = BaseApplication.getContext();
        getDefaultIcon();
    }

    public synchronized static e.p.y.cache.AppIconCache getInstance() {
        if (instance == null) {
            instance = new e.p.y.cache.AppIconCache(config);
        }
        return instance;
    }

    public Bitmap getDefaultIcon() {
        if (defaultIcon == null || defaultIcon.isRecycled()) {
            defaultIcon = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon);
        }
        return defaultIcon;
    }

    @Nullable
    public Bitmap loadAppIcon(final String id) {
        Bitmap bm = null;
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(id);
            final int iconSize = dpToPx(context, 50);
            Bitmap scaled;
            // On API 26 and later the icon is drawn onto a canvas, which works for any Drawable
            // type; earlier versions take the bitmap straight from a BitmapDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                scaled = scaleBitmap(drawableToBitmap(icon), iconSize, iconSize);
            } else {
                scaled = scaleBitmap(((BitmapDrawable) icon).getBitmap(), iconSize, iconSize);
            }
            if (scaled != null && !scaled.isRecycled()) {
                // The immutable copy, not the scaled bitmap, is what goes into the cache and back
                // to the caller.
                bm = scaled.copy(scaled.getConfig(), false);
            }
            if (bm != null && !bm.isRecycled()) {
                cache.put(id, bm);
                return bm;
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return getDefaultIcon();
    }

    /**
     * Renders at the drawable's intrinsic size. Non-opaque drawables get ARGB_8888 to keep
     * transparency; opaque ones get RGB_565, which uses half the bytes per pixel.
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Lookup order is cache, then load, then default, so an empty id never reaches the package
     * manager.
     */
    public Bitmap getIcon(final String id) {
        if (TextUtils.isEmpty(id)) {
            return getDefaultIcon();
        }
        Bitmap bitmap = getCachedIcon(id);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = loadAppIcon(id);
        if (bitmap != null) {
            return bitmap;
        }
        return getDefaultIcon();
    }

    /**
     * Result is truncated by the int cast; for example 50dp at density 3.0 gives 150 pixels.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) toPixels(context, TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns 0 for any unit other than dip, so only dip conversions produce a size.
     */
    public static float toPixels(Context context, final int unit, final float size, final DisplayMetrics metrics) {
        if (unit != TypedValue.COMPLEX_UNIT_DIP) {
            return 0;
        }
        return TypedValue.applyDimension(unit, size, metrics);
    }

    /**
     * Width and height are scaled independently, so a non-square source is stretched to the exact
     * target. Example: 192×144 scaled to 150×150 uses factors 0.78125 and about 1.0417. Filtering
     * is off.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final float scaleWidth = ((float) newWidth) / width;
        final float scaleHeight = ((float) newHeight) / height;
        final Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Locks on the cache object. An empty id returns null, and a recycled entry is removed and
     * reported as a miss so the caller reloads it.
     */
    public Bitmap getCachedIcon(final String id) {
        synchronized (cache) {
            Bitmap bitmap = null;
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            bitmap = cache.get(id);
            if (bitmap != null && bitmap.isRecycled()) {
                cache.remove(id);
                bitmap = null;
            }
            return bitmap;
        }
    }
}
