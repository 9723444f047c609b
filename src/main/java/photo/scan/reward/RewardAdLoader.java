/*
 * Handles the result of one reward ad load. On load it reports, stops the timeout and shows the ad
 * in the stored Activity with a RewardAdCallback; on error it stops the timer, hides the view,
 * logs the code and message, and reports.
 */
package photo.scan.reward;

import android.app.Activity;

import app.ads.sdk.AdManager;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import app.report2.IncentiveVideoReport;
import app.screen.Logger;

public class RewardAdLoader implements RewardAdLoadListener {
    private final Activity activity;
    final RewardAdHelper helper;

    public RewardAdLoader(RewardAdHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onLoaded(RewardAd ad) {
        IncentiveVideoReport.report((byte) 2, RewardAdHelper.getRewardTypeOf(helper, 5));
        RewardAdHelper.cancelTimerOf(helper);
        AdManager.getRewardPlatform().showAd(activity, ad, new RewardAdCallback(RewardAdLoader.this));
    }

    @Override
    public void onCached(RewardAd ad) {
        // A cached ad hides the view without touching the timer.
        RewardAdHelper.hideViewOf(helper);
    }

    @Override
    public void onError(int errorCode, String message) {
        RewardAdHelper.cancelTimerOf(helper);
        RewardAdHelper.hideViewOf(helper);
        Logger.error("sxy", "激励视频错误 code：" + errorCode + "  message:" + message);
        IncentiveVideoReport.report((byte) 3, RewardAdHelper.getRewardTypeOf(helper, 5));
    }
}
