/*
 * Builds and holds the app-wide Volley image pipeline. The constructor makes sure ImageCacheFiles
 * is initialized, asks it for the icon cache directory, and initQueue turns that into a started
 * RequestQueue with a 100 MiB disk cache, a byte-bounded in-memory bitmap cache and the
 * ImageLoader that uses both. The static maxCacheSize is read and possibly rewritten by initQueue,
 * so it carries the last effective memory budget across instances. Callers obtain the loader
 * through getInstance and getImageLoader, which throws if queue setup bailed out.
 */
package app.image2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import org.apache.http.impl.client.HttpClientBuilder;
import android.os.Build;
import android.text.TextUtils;

import app.image.cache2.BitmapLruCache;
import app.image.cache2.ImageCacheFiles;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.RequestQueue;

import java.io.File;
import java.util.HashSet;

public class ImageLoaderManager {
    /**
     * Holds the context passed to the first constructor call as given, not converted to the
     * application context.
     */
    public static Context appContext;
    // 单例实例
    public static volatile ImageLoaderManager instance;

    // 核心组件
    public ImageLoader imageLoader;      // Volley图片加载器
    public RequestQueue requestQueue;     // Volley请求队列

    // 缓存相关
    public static int maxCacheSize;     // 最大缓存大小
    public SkipKeyMemoryCache memoryCache; // 内存缓存实例

    // 监听器
    public ImageLoader.ImageListener listener;

    /**
     * 获取或创建ImageLoaderManager单例实例（双重检查锁定）
     */
    public static ImageLoaderManager getInstance(Context ctx) {
        // Double-checked locking: the volatile instance field makes a fully built manager visible
        // to other threads without locking on every call.
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager(ctx);
                }
            }
        }
        return instance;
    }

    public ImageLoaderManager(Context ctx) {
        // A default listener that ignores responses and errors, for callers that need one but do
        // not act on the result.
        listener = new ImageListenerAdapter(this);
        appContext = ctx;
        // ImageCacheFiles is initialized only once, with folder name "<package>_volley"; a later
        // manager keeps the first context and name.
        if(!ImageCacheFiles.initialized){
            ImageCacheFiles.init(appContext, appContext.getPackageName() + "_volley");
        }
        initQueue(ImageCacheFiles.getIconCacheDir());
    }

    /**
     * Leaves requestQueue, memoryCache and imageLoader unset when no cache directory can be found,
     * which makes getImageLoader throw.
     */
    public synchronized void initQueue(String path) {
        File cacheDir = null;
        // An empty or null path from ImageCacheFiles falls back to a folder under the internal
        // cache directory.
        if (TextUtils.isEmpty(path)) {
            cacheDir = this.getDiskCacheDir(appContext);
            if (cacheDir == null) {
                return;
            }
        } else {
            cacheDir = new File(path);
        }

        // Starts as "volley/0" and becomes "<package>/<versionCode>" when the package lookup
        // succeeds; it reaches only the HttpClientStack branch.
        String userAgent = "volley/0";
        try {
            String packageName = appContext.getPackageName();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        HttpStack httpStack = null;
        // HurlStack on API 9 and above; older devices use the Apache client stack with the user
        // agent built above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            httpStack = new HurlStack();
        } else {
            httpStack = new HttpClientStack(HttpClientBuilder.create().setUserAgent(userAgent).build());
        }

        BasicNetwork network = new BasicNetwork(httpStack);
        // DiskBasedCache's second argument is its maximum size in bytes, here 100 MiB; start()
        // launches the queue's dispatcher threads.
        this.requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 104857600), network);
        this.requestQueue.start();

        // Memory cache: at most one eighth of the app's memory class
        int memoryClass = ((ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        int cacheSize = maxCacheSize;
        // The cap is one eighth of the memory class in bytes: a 64 MB memory class gives 64 × 1024
        // × 1024 / 8 = 8388608. A zero or larger configured size is replaced by the cap, and the
        // cap is written back to maxCacheSize.
        if (cacheSize == 0 || cacheSize > memoryClass * 1024 * 1024 / 8) {
            cacheSize = memoryClass * 1024 * 1024 / 8;
            this.memoryCache = new SkipKeyMemoryCache(cacheSize);
            maxCacheSize = cacheSize;
        } else {
            this.memoryCache = new SkipKeyMemoryCache(cacheSize);
        }

        this.imageLoader = new ImageLoader(this.requestQueue, this.memoryCache);

    }

    /**
     * Builds "<cacheDir>/cm_image_cache/", creating it when absent; returns null only when the
     * context reports no cache directory.
     */
    public final File getDiskCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File volleyDir = new File(cacheDir.getAbsolutePath() + "/cm_image_cache/");
        if (!volleyDir.exists()) {
            volleyDir.mkdirs();
        }
        return volleyDir;
    }

    /**
     * 获取图片加载器实例
     * @return ImageLoader实例
     */
    public synchronized ImageLoader getImageLoader() {
        // Null here means initQueue returned early, so no loader exists to hand out.
        if (imageLoader == null) {
            throw new IllegalStateException("ImageLoader not initialized");
        }
        return imageLoader;
    }

    /**
     * Memory cache that can refuse to store chosen keys, so a matching image is fetched but not
     * kept in memory.
     */
    class SkipKeyMemoryCache extends BitmapLruCache {
        /**
         * A key in this set blocks just the next put for that key; the put removes it.
         */
        public HashSet<String> skipKeys = new HashSet<>();

        public SkipKeyMemoryCache(int maxSize) {
            super(maxSize);
        }

        @Override
        public void putBitmap(String key, Bitmap bitmap) {
            // HashSet.remove returns true only when the key was present, so the key is skipped
            // once and later puts are stored normally.
            if (!this.skipKeys.remove(key)) {
                super.putBitmap(key, bitmap);
            }
        }
    }
}
