package app.download.core;

import android.content.Context;

/**
 * The download engine's settings: it is enabled once the manager's init has given it a context.
 */
public class DownloadSettings {

    public static volatile Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static boolean isEnabled() {
        return context != null;
    }
}
