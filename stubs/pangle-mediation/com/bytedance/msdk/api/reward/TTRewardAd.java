/*
 * Stand-in for the mediation SDK's TTRewardAd (see TTAdsSdk): loading reports the load and the
 * cache (or no fill); showing opens a full-screen dialog and reports the show; after three seconds
 * the video completes and the reward is verified; Close reports the close.
 */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandIn;

public class TTRewardAd {
    private final String adUnitId;
    private boolean complete;

    public TTRewardAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot slot, final TTRewardedAdLoadCallback callback) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    callback.onRewardVideoLoadFail(new AdError(StandIn.NO_FILL, "no fill"));
                    return;
                }
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        StandIn.screen(activity, "Mediation ad (" + adUnitId + ")", new Runnable() {
            @Override
            public void run() {
                if (!complete) {
                    listener.onSkippedVideo();
                }
                listener.onRewardedAdClosed();
            }
        }).show();
        listener.onRewardedAdShow();
        StandIn.main().postDelayed(new Runnable() {
            @Override
            public void run() {
                complete = true;
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }
                });
            }
        }, StandIn.PLAY_MILLIS);
    }
}
