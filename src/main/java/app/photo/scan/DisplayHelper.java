/*
 * Shows local images in ImageViews through Universal Image Loader and initializes the loader on
 * first use. Callers pass options or fall back to one of two preset option sets. An empty path
 * shows the placeholder directly, and bare absolute paths become file URIs before loading.
 */
package app.photo.scan;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.special.base.application.BaseApplication;
import com.special.picturerecovery.R;

public class DisplayHelper {

    public static DisplayImageOptions imageOptions;
    public static DisplayImageOptions videoOptions;

    static {
        // Both presets cache in memory but not on disk, scale exactly to the view, honor EXIF
        // orientation and use the empty-photo drawable for an empty URI. The two are built from
        // identical settings.
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
        imageOptionsBuilder.cacheInMemory(true);
        imageOptionsBuilder.cacheOnDisk(false);
        imageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        imageOptionsBuilder.showImageForEmptyUri(R.drawable.photo_empty);
        imageOptionsBuilder.considerExifParams(true);
        imageOptions = imageOptionsBuilder.build();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.showImageForEmptyUri(R.drawable.photo_empty);
        builder.considerExifParams(true);
        videoOptions = builder.build();
    }

    public static void displayImage(String path, ImageView view, DisplayImageOptions options, boolean fromDataLoad, int height, int width) {
        displayImageWithListener(path, view, options, fromDataLoad, height, width, null);
    }

    public static void displayImageWithListener(String path, ImageView view, DisplayImageOptions options, boolean fromDataLoad, int height, int width, ImageLoadingListener listener) {
        // When options is null, fromDataLoad picks the video preset and otherwise the image
        // preset.
        if (options == null) {
            if (fromDataLoad) {
                options = videoOptions;
            } else {
                options = imageOptions;
            }
        }

        // Uses the resolved options and returns before the loader is initialized, so empty paths
        // never touch the loader.
        if (path == null || path.equals("")) {
            view.setImageDrawable(options.getImageForEmptyUri(view.getResources()));
            return;
        }
        if (!ImageLoader.getInstance().isInited()) {
            initLoader();
        }
        if (fromDataLoad) {
            // Only paths starting with a slash are rewritten. Paths that already carry a scheme
            // pass through unchanged.
            if (path.startsWith("/")) {
                path = ImageDownloader.Scheme.FILE.wrap(path);
            }
        } else {
            if (path.startsWith("/")) {
                path = "file://" + path;
            }
        }
        // With true as its second argument, ImageViewAware lets the loader use the view's actual
        // measured size.
        ImageLoader.getInstance().displayImage(path, new ImageViewAware(view, true), options, listener, null);
    }

    public static void initLoader() {
        Context context = BaseApplication.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Bitmaps kept in the memory cache are limited to half the screen in each dimension: a
        // 1080 by 1920 screen gives 540 by 960.
        int width = displayMetrics.widthPixels / 2;
        int height = displayMetrics.heightPixels / 2;
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.memoryCacheExtraOptions(width, height);

        config.imageDownloader(new BaseImageDownloader(context));
        ImageLoaderConfiguration configuration = config.build();
        ImageLoader.getInstance().init(configuration);
    }
}
