package app.cloud.config.util;

import android.util.Log;

import app.cloud.delegate.CloudConfigFacade;

/**
 * The cloud config's debug log, written while the config is enabled.
 */
public class CloudLog {

    public static void log(String tag, String msg) {
        if (CloudConfigFacade.isEnabled() && Log.isLoggable("cloudconfig", Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }
}
