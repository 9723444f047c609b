package app.ads.sdk.debug.log.core;

import android.util.Log;

/**
 * The ad code's log. Its callers name the levels in several ways (log, debug, logMessage and
 * logValues are debug lines; info; warn; error); a message given as
 * an array is its parts joined by spaces.
 */
public final class AdLog {
    private static final String DEFAULT_TAG = "AdSdk";

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void log(String tag, Object[] parts) { Log.d(tag, join(parts)); }

    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void logMessage(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void logValues(String tag, Object[] parts) { Log.d(tag, join(parts)); }

    public static void debug(String msg) { Log.d(DEFAULT_TAG, String.valueOf(msg)); }

    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void warn(String tag, Object[] parts) { Log.w(tag, join(parts)); }

    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void error(String tag, Object[] parts) { Log.e(tag, join(parts)); }

    public static void error(String msg) { Log.e(DEFAULT_TAG, String.valueOf(msg)); }
}
