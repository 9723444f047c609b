/* Stand-in for the mediation SDK's TTRewardedAdListener (see TTAdsSdk). */
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardedAdShow();
    void onRewardClick();
    void onRewardVerify(RewardItem item);
    void onRewardedAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
