/*
 * Relays the SDK's show-time events for one loaded fullscreen ad to the caller's MenuCallback,
 * reaching the manager, callback and position through the FullscreenLoadListener that created it.
 * Show and error events set the shared shown flag so the pending timeout stays silent.
 */
package ads.video;

import ad.callback2.AdData;
import ad.callback2.FullScreenAdListener;
import assistant.report.VideoAdShowReport;

/**
 * 全屏广告展示监听
 */
public class FullscreenShowListener implements FullScreenAdListener {

    public final FullscreenLoadListener owner;
    public final AdData ad;

    public FullscreenShowListener(FullscreenLoadListener owner, AdData adSource) {
        this.owner = owner;
        this.ad = adSource;
    }

    @Override
    public void onAdError(int error, String errorMsg) {
        // Setting the flag here stops FullscreenTimeoutTask from sending a second result after
        // this error.
        FullscreenAdManager.setAdShown(owner.manager, true);
        if (owner.listener != null) {
            owner.listener.onResult(error, errorMsg);
        }
        // Unlike the load-error report, this one carries the ad's source and is sent even when
        // there is no callback.
        VideoAdShowReport.report(owner.manager.getReporter(), 10, error, ad.getAdSource(), owner.posId);
    }

    @Override
    public void onAdClose() {
        if (owner.listener != null) {
            owner.listener.onFailure(ad.getAdSource());
        }
    }

    @Override
    public void onAdShow() {
        FullscreenAdManager.setAdShown(owner.manager, true);
        if (owner.listener != null) {
            owner.listener.onSelect(ad.getAdSource());
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onAdVideoBarClick() {
        if (owner.listener != null) {
            owner.listener.onRetry(ad.getAdSource());
        }
    }

    @Override
    public void onSkippedVideo() {
        // A skip only files a report; the caller is not notified.
        VideoAdShowReport.report(owner.manager.getReporter(), 8, 0, ad.getAdSource(), owner.posId);
    }
}
