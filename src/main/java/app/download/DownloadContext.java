package app.download;

import android.content.Context;

import app.download.util.DownloadHandlerHolder;

/**
 * The context that download lookups fall back on when their caller gives none: the one the
 * download manager was initialised with.
 */
public class DownloadContext {

    public static final DownloadContext instance = new DownloadContext();

    public static DownloadContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return DownloadHandlerHolder.getContext();
    }
}
