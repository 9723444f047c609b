/*
 * Declares the object that plays a reward video: it binds ad and download listeners for a given
 * RewardAd and shows the video in an Activity.
 */
package e.f.ad.reward.api;

import android.app.Activity;

public interface RewardAdInstance {

    /**
     * 展示激励视频
     */
    void showRewardVideoAd(final Activity activity);

    /**
     * 绑定激励广告的回调
     */
    void bindListener(RewardAdListener listener, RewardAd rewardAd);

    /**
     * 绑定下载状态的回调
     */
    void bindDownloadListener(DownloadListener2 listener, RewardAd rewardAd);

    int getInteractionType();
}
