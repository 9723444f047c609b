/*
 * Turns playback events of a shown reward ad into reports and result calls for the request held by
 * owner. Show and click report actions 4 and 5 with the same scene as the load. Close calls
 * onFinish, and an error calls onFail with code_message.
 */
package app.reward;

import e.f.ad.reward.api.RewardAdListener;
import app.report2.IncentiveVideoReport;

/**
 * 激励视频状态监听
 */

public class RewardVideoAdListener extends RewardAdListener {

    public final RewardLoadCallback owner;

    public RewardVideoAdListener(RewardLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onAdShow() {
        IncentiveVideoReport.report((byte) 4, RewardVideoManager.getTipTypeOf(owner.manager, owner.fromType));
    }

    @Override
    public void onAdClick() {
        IncentiveVideoReport.report((byte) 5, RewardVideoManager.getTipTypeOf(owner.manager, owner.fromType));
    }

    @Override
    public void onAdClose() {
        // Closing the ad is what ends the flow successfully for the caller.
        owner.callback.onFinish();
    }

    @Override
    public void onAdError(int code, String message) {
        owner.callback.onFail(code + "_" + message);
    }

    @Override
    public void onVideoComplete() {
    }
}
