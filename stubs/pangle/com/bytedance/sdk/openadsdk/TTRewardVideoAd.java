/*
 * Stand-in for Pangle's TTRewardVideoAd (see StandIn): showing opens a full-screen dialog and
 * reports the show; after three seconds the "video" completes and the reward is verified; Close
 * reports the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final String title;
    private RewardAdInteractionListener listener;
    private boolean complete;

    TTRewardVideoAd(String title) {
        this.title = title;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return 3;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.screen(activity, title, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (!complete) {
                        listener.onSkippedVideo();
                    }
                    listener.onAdClose();
                }
            }
        }).show();
        if (listener != null) {
            listener.onAdShow();
        }
        StandIn.main().postDelayed(new Runnable() {
            @Override
            public void run() {
                complete = true;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "reward", 0, "");
                }
            }
        }, StandIn.PLAY_MILLIS);
    }
}
