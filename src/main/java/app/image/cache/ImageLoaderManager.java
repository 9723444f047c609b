/*
 * Builds one shared Volley image pipeline: a memory bitmap cache bounded in bytes, a 100 MiB disk
 * cache, and a request queue whose network layer is ImageNetwork. The first getInstance call runs
 * the whole setup from the constructor. It uses the static context if setContext was called
 * earlier, and the SDK holder's context otherwise. If no cache folder can be found, setup stops
 * early, imageLoader stays null, and getImageLoader and displayImage throw IllegalStateException.
 */
package app.image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import org.apache.http.impl.client.HttpClientBuilder;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.RequestQueue;

import app.AdSdkHolder;

import java.io.File;
import java.util.HashSet;

/**
 * 单例图片加载管理器
 */
public class ImageLoaderManager {

    public ImageLoader imageLoader;

    public ImageLoader.ImageListener responseListener = new NoopImageListener(this);
    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand out a partly
     * built instance.
     */
    public static volatile ImageLoaderManager instance;
    public RequestQueue requestQueue;

    public com.android.volley.Cache diskCache;

    public static Context context;
    /**
     * Memory cache size in bytes, 3 MiB by default. initMemoryCache may lower it to the device
     * limit, and because the field is static the result carries over.
     */
    public static int maxCacheSize = 3145728;

    public ImageLoaderManager(){
        initMemoryCache(context);
    }

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context c) {
        context = c;
    }

    public final synchronized void initVolley(Context context, ImageLoader.ImageCache imageCache) {
        // Sets up the cache folders once, naming the fallback external folder after the package
        // plus _volley.
        if (!ImageCacheDirs.initialized) {
            ImageCacheDirs.init(context, context.getPackageName() + "_volley");
        }
        File folder = null;
        String folderPath = ImageCacheDirs.getIconCacheDir();
        if (!TextUtils.isEmpty(folderPath)) {
            folder = new File(folderPath);
        }

        // When no icon cache path could be created, falls back to a cm_image_cache folder under
        // the app's internal cache folder.
        if (folder == null) {
            folder = getDiskCacheDir(context);
            if (folder == null) {
                return;
            }
        }

        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The user agent becomes package name, slash, version code, and stays volley/0 if the
            // package lookup fails. Only the pre-Gingerbread stack uses it.
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack;
        // On Gingerbread and later, HurlStack uses HttpURLConnection; otherwise Apache HttpClient
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            stack = new HurlStack();
        } else {
            stack = new HttpClientStack(HttpClientBuilder.create().setUserAgent(userAgent).build());
        }

        ImageNetwork network = new ImageNetwork(this, stack);
        // A disk cache from an earlier call is reused, so a second initVolley keeps the folder
        // chosen the first time.
        if (diskCache == null) {
            diskCache = new DiskBasedCache(folder, 100 * 1024 * 1024);
        }
        requestQueue = new RequestQueue(diskCache, network);
        requestQueue.start();

        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    class MemoryBitmapCache extends BitmapLruCache {
        // a key found here is skipped once instead of being cached
        public HashSet<String> ignoredKeys = new HashSet<>();

        public MemoryBitmapCache(int sizeLimit) {
            super(sizeLimit);
        }

        @Override
        public void putBitmap(String key, Bitmap bitmap) {
            if (ignoredKeys.remove(key)) {
                return;
            }
            super.putBitmap(key, bitmap);
        }
    }

    public final synchronized void initMemoryCache(Context context) {
        if (context == null) {
            context = AdSdkHolder.getInstance().getContext();
        }

        // One eighth of the app's memory class, in bytes. A 256 MB class gives 33554432, so the
        // 3145728 default stays; a 16 MB class gives 2097152, which replaces it.
        int sizeLimit = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8;
        maxCacheSize = (maxCacheSize != 0 && maxCacheSize <= sizeLimit) ? maxCacheSize : sizeLimit;

        initVolley(context, new MemoryBitmapCache(maxCacheSize));
    }

    public final File getDiskCacheDir(Context context) {
        File externalFilesDir = context.getCacheDir();
        if (externalFilesDir == null) {
            return null;
        }

        File folder = new File(externalFilesDir.getAbsolutePath() + "/cm_image_cache/");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }

    public synchronized ImageLoader getImageLoader() {
        // Only set by an initVolley call that runs to the end.
        if (imageLoader == null) {
            throw new IllegalStateException("ImageLoader not initialized");
        }
        return imageLoader;
    }

    public synchronized void displayImage(ImageView imageView, String url) {
        if (null == url
                || null == imageView) {
            return;
        }
        getImageLoader().get(url,
                new ImageViewLoadListener(this, imageView));
    }
}
