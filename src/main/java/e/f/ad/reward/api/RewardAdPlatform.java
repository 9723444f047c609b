/*
 * Declares the per-platform operations: load or preload by an id and func value, show a RewardAd
 * with a playback listener, and check availability by ad id.
 */
package e.f.ad.reward.api;

import android.app.Activity;

/**
 * 各平台激励视频广告的加载与展示接口。
 */
public interface RewardAdPlatform {

    /**
     * 激励视频入口
     */
    void loadAd(String posId, int func, RewardAdLoadListener listener);

    void preloadAd(String starId, int func, RewardAdLoadListener listener);

    void showAd(Activity activity, RewardAd rewardAd, RewardAdListener listener);

    boolean checkAvailable(String adId, boolean allowFull);
}
