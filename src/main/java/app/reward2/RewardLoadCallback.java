/*
 * Handles the outcome of one reward-video load for an activity. On success it reports the load,
 * stops the timeout and shows the ad with a RewardAdCallback. On error it stops the timeout, hides
 * the view, logs the code and message and reports a failure. A cached ad only hides the view.
 */
package app.reward2;

import android.app.Activity;
import app.ads.sdk.AdManager;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import app.report2.IncentiveVideoReport;
import app.screen.Logger;

public class RewardLoadCallback implements RewardAdLoadListener {
    public final RewardAdController controller;
    public final Activity activity;

    public RewardLoadCallback(RewardAdController rewardAdController, Activity activity) {
        controller = rewardAdController;
        this.activity = activity;
    }

    @Override
    public void onLoaded(RewardAd rewardAd) {
        IncentiveVideoReport.report((byte) 2, RewardAdController.getReportCode(controller,4));
        // Stopping the timer here keeps the countdown from hiding the view on its own while the ad
        // is shown.
        RewardAdController.stopTimerFor(controller);
        AdManager.getRewardAdPlatform().showAd(activity, rewardAd, new RewardAdCallback(this));
    }

    @Override
    public void onCached(RewardAd rewardAd) {
        RewardAdController.hideViewFor(controller);
    }

    @Override
    public void onError(int code, String msg) {
        RewardAdController.stopTimerFor(controller);
        RewardAdController.hideViewFor(controller);
        Logger.error("RewardVideo", "激励视频错误 code：" + code + "  message:" + msg);
        IncentiveVideoReport.report((byte) 3, RewardAdController.getReportCode(controller,4));
    }
}
