/*
 * Maps reward video playback events from the ad SDK onto the app's RewardAdListener. All events
 * are skipped when no listener was given.
 */
package app.ad.gateway;

import e.f.ad.reward.api.RewardAdListener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final RewardVideoAdImpl owner;
    public final RewardAdListener listener;

    public RewardInteractionListener(RewardVideoAdImpl rewardVideoAd, RewardAdListener listener) {
        this.owner = rewardVideoAd;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            // A click on the video bar is reported as a plain ad click.
            listener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            // A video playback error becomes ad error 10008 with a fixed message.
            listener.onAdError(10008, "video file download failure");
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        if (listener != null) {
            // Only the verification flag, amount and name are passed on; the SDK's errorCode and
            // errorMsg go no further.
            listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
    }

    @Override
    public void onSkippedVideo() {

    }
}
