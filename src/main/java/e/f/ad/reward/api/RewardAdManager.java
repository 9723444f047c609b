/*
 * Declares the entry point for reward videos: load or preload an ad for a func value, check
 * availability, and show a loaded ad with playback and download listeners.
 */
package e.f.ad.reward.api;

import android.app.Activity;

public interface RewardAdManager {

    /**
     * 加载激励视频广告，结果通过 listener 回调。
     *
     * @param listener 激励视频加载回调
     */
    void loadAd(int func, RewardAdLoadListener listener);

    /**
     * @param listener 激励视频加载回调
     */
    void preloadAd(int func, RewardAdLoadListener listener);

    boolean isAvailable(boolean allowFull);

    void showAd(Activity activity, RewardAd rewardAd, RewardAdListener listener, DownloadListener2 downloadListener);
}
