package app.aegis.core.log;

import android.util.Log;

/**
 * Stand-in for the Aegis keep-alive library's log: Android's log.
 */
public class AegisLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
