/*
 * Sits between a playing ad and the business listener of a RewardVideoAggregationLoader. Each
 * event is logged with the ad's id and, for show, click, close and error, reported to the show
 * reporter under the owner's place id. It is then forwarded if a business listener exists. Close
 * and error also reset the owner's state and clear its listeners before forwarding, so both have
 * happened by the time the business listener runs.
 */
package e.f.ad.reward.platform;

import app.ads.sdk.AdManager;
import app.ads.sdk.debug.log.core.AdLog;
import ad.util.ImpressionReporter;
import app.ads.sdk.stat.AdTracker;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;

/**
 * 展示回调：记录日志与统计后转交给业务方的 listener。
 */
public class ShowListener extends RewardAdListener {

    public final RewardVideoAggregationLoader owner;
    public final RewardAd ad;
    public final RewardAdListener listener;

    public ShowListener(RewardVideoAggregationLoader owner, RewardAd ad, RewardAdListener listener) {
        this.owner = owner;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdClose() {

        AdLog.debug("RewardVideoAd", "" + ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdClose");

        AdTracker.getInstance().getShowReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 5, 0, ad);

        // Only close cancels the config loader's pending request; the error path skips this step.
        RewardVideoAggregationLoader.getConfigLoaderOf(owner).cancelRequest();

        RewardVideoAggregationLoader.resetStateOf(owner);
        RewardVideoAggregationLoader.clearListenersOf(owner);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdShow() {

        AdLog.debug("RewardVideoAd", "" + ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdShow");

        // Show and click are each reported twice: once to AdManager with the ad's stats tag, id
        // and platform code, and once to the show reporter.
        AdManager.getInstance().reportShow(ad.getStatsTag(), ad.getAdId(), ad.getPlatformCode());

        AdTracker.getInstance().getShowReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 2, 0, ad);

        if (listener != null) {
            listener.onAdShow();
        }

        // 数据上报
        ImpressionReporter.report(RewardVideoAggregationLoader.getPlaceIdOf(owner));
    }

    @Override
    public void onAdClick() {

        AdLog.debug("RewardVideoAd", "" + ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdVideoBarClick");

        AdManager.getInstance().reportClick(ad.getStatsTag(), ad.getAdId(), ad.getPlatformCode());

        AdTracker.getInstance().getShowReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 3, 0, ad);

        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onVideoComplete() {

        AdLog.debug("RewardVideoAd", "" + ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onVideoComplete");

        // Completion is only logged and forwarded; nothing goes to either reporter.
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // Reward verification is only logged and forwarded, with its arguments unchanged.
        AdLog.debug("RewardVideoAd", "" + ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onRewardVerify");
        if (listener != null) {
            listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
    }

    @Override
    public void onAdError(int errorCode, String msg) {

        // Only the code is logged; the message reaches the business listener alone.
        AdLog.error("RewardVideoAd", new Object[]{ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdError, code is " + errorCode});

        // Event 6 carries the error code, while the other show events report 0.
        AdTracker.getInstance().getShowReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 6, errorCode, ad);
        RewardVideoAggregationLoader.resetStateOf(owner);
        RewardVideoAggregationLoader.clearListenersOf(owner);

        if (listener != null) {
            listener.onAdError(errorCode, msg);
        }
    }
}
