/*
 * Relays the ad SDK's app-download events for a full-screen video ad to the caller's
 * DownloadCallback. Each event becomes one call with the same arguments, and nothing happens when
 * no callback was given. FullScreenVideoAdapter installs this relay on the ad in
 * bindDownloadListener. The stored adapter reference is not read by any of the relays.
 */
package app.ad.gateway;

import ad.callback2.DownloadCallback;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class FullScreenDownloadListener implements TTAppDownloadListener {
    public final FullScreenVideoAdapter owner;
    public final DownloadCallback listener;

    public FullScreenDownloadListener(FullScreenVideoAdapter fullScreenVideoAdapter, DownloadCallback listener) {
        this.owner = fullScreenVideoAdapter;
        this.listener = listener;
    }

    @Override
    public void onIdle() {
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (listener != null) {
            listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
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
