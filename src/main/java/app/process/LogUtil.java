/*
 * Logs an error under a fixed tag, using the given name as the message, when an object is null.
 */
package app.process;

import android.util.Log;

/**
 * Logging helper.
 */
public final class LogUtil {

	public final static String TAG = "e.p.J.b.a.a.a.e";

	public static void logErrorIfNull(Object obj, String objName) {
		if (obj == null) {
			Log.e(TAG, objName);
		}
	}

}
