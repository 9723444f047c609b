/*
 * Receives load results for a reward video requested by RewardVideoManager and carries that
 * request's activity, listener and fromType forward. On load it reports action 2, hides the
 * waiting tip and shows the ad with a RewardVideoAdListener that reads these fields back. On error
 * it hides the tip, fails the listener and reports action 3.
 */
package app.reward;

import android.app.Activity;

import app.ads.sdk.AdManager;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import app.report2.IncentiveVideoReport;
import app.reward.callback.RewardResultListener;
import app.screen.Logger;

/**
 * 视频加载回调
 */

public class RewardLoadCallback implements RewardAdLoadListener {

    /**
     * The fields are public and final so RewardVideoAdListener can read them for its own reports
     * and result calls.
     */
    public final RewardResultListener callback;
    public final int fromType;
    public final Activity activity;
    public final RewardVideoManager manager;

    public RewardLoadCallback(RewardVideoManager videoManager, Activity activity, RewardResultListener callback, int fromType) {
        this.manager = videoManager;
        this.activity = activity;
        this.callback = callback;
        this.fromType = fromType;
    }

    @Override
    public void onLoaded(RewardAd rewardAd) {
        // The scene byte is computed from the same fromType as the request, so every report in one
        // flow carries the same scene.
        IncentiveVideoReport.report((byte) 2, RewardVideoManager.getTipTypeOf(manager, fromType));
        manager.hideRewardTip(activity);
        AdManager.getRewardAdPlatform().showAd(activity, rewardAd, new RewardVideoAdListener(this));
    }

    @Override
    public void onCached(RewardAd rewardAd) {
        // A cached ad only hides the tip; nothing is shown or reported from here.
        manager.hideRewardTip(activity);
    }

    @Override
    public void onError(int code, String msg) {
        manager.hideRewardTip(activity);
        if (callback != null) {
            // The failure text joins code and message with an underscore, e.g. code 40 and "no
            // fill" give "40_no fill".
            callback.onFail(code + "_" + msg);
        }
        Logger.log("sxy", "激励视频错误 code：" + code + "  message:" + msg);
        IncentiveVideoReport.report((byte) 3, RewardVideoManager.getTipTypeOf(manager, fromType));
    }

}
