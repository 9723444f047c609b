package app.infoc.core.util;

import android.util.Log;

/**
 * The stats engine's log (tag "infoc"); debug lines only while enabled.
 */
public class InfocLog {

    public static boolean enabled = false;

    public static void debug(String msg) {
        if (enabled) {
            Log.d("infoc", msg);
        }
    }

    public static void error(String msg) {
        Log.e("infoc", msg);
    }

    public static void printException(Exception e) {
        Log.e("infoc", String.valueOf(e), e);
    }
}
