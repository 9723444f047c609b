/*
 * Relays the ad SDK's app-download events for a reward video ad to the caller's DownloadListener2,
 * one call per event with unchanged arguments. Events are ignored when no listener was given. The
 * RewardVideoAdImpl reference is stored alongside but is not read by any relay.
 */
package app.ad.gateway;

import e.f.ad.reward.api.DownloadListener2;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class RewardDownloadListener implements TTAppDownloadListener {

    public final RewardVideoAdImpl owner;

    public final DownloadListener2 listener;

    public RewardDownloadListener(RewardVideoAdImpl rewardVideoAd, DownloadListener2 listener) {
        this.owner = rewardVideoAd;
        this.listener = listener;
    }

    @Override
    public void onIdle() {
        // The listener is checked on every call, because a null passed at construction stays null
        // for the life of this relay.
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (listener != null) {
            // Byte counts are forwarded as received, so 250 out of 1000 bytes arrives as that same
            // pair.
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
