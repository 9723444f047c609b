/*
 * Relays load results for a RewardVideoAggregationLoader. Each callback logs under the owner's
 * place id, reports to the load reporter, then updates the owner through its static accessors. A
 * loaded ad is stored as the owner's cached ad before the owner is notified. The cache callback
 * later reads that stored ad instead of its argument, so platforms that pass null to onCached
 * still finish with the loaded ad.
 */
package e.f.ad.reward.platform;

import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.stat.AdTracker;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.base.BaseRewardAd;

/**
 * 聚合加载器的加载回调，记录日志与统计后交给 {@link RewardVideoAggregationLoader} 处理。
 */
public class AggregationLoadListener implements RewardAdLoadListener {

    public final RewardVideoAggregationLoader owner;

    public AggregationLoadListener(RewardVideoAggregationLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(RewardAd ad) {

        AdLog.debug("RewardVideoAd", "" + RewardVideoAggregationLoader.getPlaceIdOf(owner) + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] onRewardVideoAdLoad");

        AdTracker.getInstance().getLoadReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 2, 0, ad);
        RewardVideoAggregationLoader.setCachedAdOf(owner, ad);
        RewardVideoAggregationLoader.notifyLoadedOf(owner, ad);
    }

    @Override
    public void onCached(RewardAd ad) {

        AdLog.debug("RewardVideoAd", "" + RewardVideoAggregationLoader.getPlaceIdOf(owner) + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] onRewardVideoAdCached");

        AdTracker.getInstance().getLoadReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 3, 0, RewardVideoAggregationLoader.getCachedAdOf(owner));

        // If no ad was stored yet, finishAdOf receives null. Otherwise the stored ad must be a
        // BaseRewardAd or the cast throws, and recordShowTime opens its front-facing window.
        if (RewardVideoAggregationLoader.getCachedAdOf(owner) != null) {
            ((BaseRewardAd) RewardVideoAggregationLoader.getCachedAdOf(owner)).recordShowTime();
        }
        RewardVideoAggregationLoader.finishAdOf(owner, RewardVideoAggregationLoader.getCachedAdOf(owner));
    }

    @Override
    public void onError(int errorCode, String msg) {

        AdLog.error("RewardVideoAd", new Object[]{RewardVideoAggregationLoader.getPlaceIdOf(owner) + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] onError, code is " + errorCode + ", message is " + msg});

        // A failure reports event 4 with the platform's error code and no ad before the owner sees
        // the error.
        AdTracker.getInstance().getLoadReporter().report(RewardVideoAggregationLoader.getPlaceIdOf(owner), (byte) 4, errorCode, null);
        RewardVideoAggregationLoader.reportErrorOf(owner, errorCode, msg);
    }
}
