package app.ad.core.feed.pipeline.util;

import android.net.Uri;

/**
 * File names for downloaded ad resources.
 */
public class FileNames {

    /**
     * The last segment of the url's path, without its query; null when the url has none.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }
}
