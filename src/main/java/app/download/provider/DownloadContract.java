package app.download.provider;

import android.net.Uri;

/**
 * The download table that com.cmcm.download.db.DownloadProvider serves, and the tests on its
 * status codes (HTTP-like: 1xx pending or running, 2xx success, 4xx and 5xx failure).
 */
public class DownloadContract {

    public static final String AUTHORITY = "com.ms.android.nyweather.downloads";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/download");

    /** 193: stopped, by a pause or to be retried. */
    public static boolean isStatusPaused(int status) {
        return status == 193;
    }

    /** 190 queued; 195 and 196 wait for a network. */
    public static boolean isStatusWaiting(int status) {
        return status == 190 || status == 195 || status == 196;
    }

    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isCompleted(int status) {
        return isStatusSuccess(status) || isStatusError(status);
    }
}
