package app.download.util;

import android.content.Context;

/**
 * Holds the application context that the download engine works with, from the manager's init on.
 */
public class DownloadHandlerHolder {

    public static volatile Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
