/*
 * Relays download progress from the binder of a TtFullScreenAd to the caller's DownloadCallback.
 * It passes byte counts and names through unchanged and drops every event when that callback is
 * null. TtFullScreenAd.fetchAdWithDownload registers one of these each time it binds.
 */
package app.ads.fullscreen.impl;

import ad.callback2.DownloadCallback;

public class ForwardingDownloadListener implements DownloadCallback {
    public final DownloadCallback listener;
    public final TtFullScreenAd logic;

    public ForwardingDownloadListener(TtFullScreenAd logic, DownloadCallback listener) {
        this.logic = logic;
        this.listener = listener;
    }

    @Override
    public void onIdle() {
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes,
                                 String fileName, String appName) {
        if (listener != null) {
            // Total and current byte counts go through as given, for example 1000 and 250 for a
            // download a quarter done; no progress is computed here.
            listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }


    @Override
    public void onDownloadPaused(long totalBytes, long currBytes,
                                 String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes,
                                 String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The finished event carries only the total, with no current count.
        if (listener != null) {
            listener.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (listener != null) {
            listener.onInstalled(fileName, appName);
        }
    }
}
