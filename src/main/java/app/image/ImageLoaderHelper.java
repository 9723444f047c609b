/*
 * Loads bitmaps synchronously through Universal Image Loader and picks one of three cache policies
 * from an integer mode. If the loader is not yet initialised, it is set up first with the default
 * configuration and the application context from AppContextHolder.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoaderHelper {
    /**
     * One Options instance is shared by cachedOptions and uncachedOptions, while diskOnlyOptions
     * builds its own.
     */
    public static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    public static final DisplayImageOptions cachedOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .decodingOptions(decodeOptions)
            .displayer(new FadeInBitmapDisplayer(250))
            .build();
    public static final DisplayImageOptions uncachedOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(false)
            .cacheInMemory(false)
            .decodingOptions(decodeOptions)
            .build();

    public static final DisplayImageOptions diskOnlyOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(false)
            .decodingOptions(new BitmapFactory.Options())
            .build();


    public static Bitmap loadBitmap(String imageUri, int mode) {
        // When the loader is not inited, initImageLoader runs first with the application
        // context.
        if (!ImageLoader.getInstance().isInited()) {
            Context appContext = AppContextHolder.getAppContext();
            initImageLoader(appContext);
        }

        DisplayImageOptions options;

        // Mode 1 and any unlisted value cache in memory and on disk and fade in over 250 ms, mode
        // 2 caches nowhere, and mode 4 caches on disk only. For example, mode 3 falls to the
        // default and gets cachedOptions.
        switch (mode) {
            case 1:
                options = cachedOptions;
                break;
            case 2:
                options = uncachedOptions;
                break;
            case 4:
                options = diskOnlyOptions;
                break;
            default:
                options = cachedOptions;
                break;
        }

        // loadImageSync blocks the calling thread until the load finishes.
        return ImageLoader.getInstance().loadImageSync(imageUri, options);
    }


    public static void initImageLoader(Context context) {
        // A null context returns without initialising, so the loader stays uninitialised.
        if (context == null) {
            return;
        }

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        ImageLoader.getInstance().init(config.build());
    }
}
