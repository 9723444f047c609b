/*
 * Relays show-time events for one rewarded ad to the caller's MenuCallback, reaching the manager,
 * callback and position through the RewardLoadListener that created it. Show and error events set
 * the shared shown flag so RewardTimeoutTask does not also fail the request.
 */
package ads.video;

import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;
import assistant.report.VideoAdShowReport;

/**
 * 激励广告展示监听
 */
public class RewardShowListener extends RewardAdListener {

    public final RewardLoadListener loader;
    public final RewardAd ad;

    public RewardShowListener(RewardLoadListener loader, RewardAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public void onAdError(int error, String errorMsg) {
        RewardAdManager.setAdShown(loader.manager, true);
        if (loader.listener != null) {
            loader.listener.onResult(error, errorMsg);
        }
        // The report carries the ad's source and is sent whether or not a callback exists.
        VideoAdShowReport.report(loader.manager.getReporter(), 10, error, ad.getAdSource(), loader.posId);
    }

    @Override
    public void onAdShow() {
        RewardAdManager.setAdShown(loader.manager, true);
        if (loader.listener != null) {
            loader.listener.onSelect(ad.getAdSource());
        }
    }

    @Override
    public void onAdClose() {
        // Close maps to onFailure and click maps to onRetry; neither changes the shown flag.
        if (loader.listener != null) {
            loader.listener.onFailure(ad.getAdSource());
        }
    }

    @Override
    public void onAdClick() {
        if (loader.listener != null) {
            loader.listener.onRetry(ad.getAdSource());
        }
    }

    @Override
    public void onVideoComplete() {
    }
}
