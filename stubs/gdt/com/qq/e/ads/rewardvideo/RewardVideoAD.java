/*
 * Stand-in for GDT's RewardVideoAD (see comm/util/StandIn): loading reports the ad and its cache
 * (or no fill); showing opens the SDK's screen (RewardvideoPortraitADActivity, declared in the
 * app's manifest as GDT asks), which reports the show, completes the video with its reward after
 * three seconds, and reports the close.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.content.Intent;

import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** 0: an ad that plays a video. */
    public int getRewardAdType() {
        return 0;
    }

    public void loadAD() {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onError(new AdError(StandIn.NO_FILL, "no fill"));
                    return;
                }
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        RewardvideoPortraitADActivity.pending = listener;
        Intent intent = new Intent(context, RewardvideoPortraitADActivity.class)
                .putExtra("title", "GDT reward ad (" + posId + ")")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
