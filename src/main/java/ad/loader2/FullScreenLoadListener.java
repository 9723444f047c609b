/*
 * Turns source-load callbacks into loader state: onAdLoaded stores the ad in cachedAd before
 * notifying, onAdCached hands the stored ad on and clears the load flags, and onError resets
 * everything. Each step also logs and reports a load status to the tracker.
 */
package ad.loader2;

import ad.callback2.AdData;
import ad.callback2.LoadListener;
import app.ads.fullscreen.impl.BaseFullScreenAd;
import app.ads.sdk.stat.AdTracker;
import app.screen.Logger2;

/** 加载回调 */
public class FullScreenLoadListener implements LoadListener {

    public final FullScreenAdLoader loader;

    public FullScreenLoadListener(FullScreenAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdCached(AdData adData) {
        Logger2.info("FullScreenAd", loader.slotId + ":FullScreenVideoAdAggregationLoader [loadFullScreenVideoAd] onFullScreenVideoAdCached");
        AdTracker.getInstance().getLoadTracker()
                .report(loader.slotId, (byte) 3, 0, loader.cachedAd);

        // The argument is ignored; the stored ad is used, so if resetState ran in between,
        // listeners receive null and no show time is recorded.
        if (loader.cachedAd != null) {
            ((BaseFullScreenAd) loader.cachedAd).recordShowTime();
        }
        loader.dispatchCached(loader.cachedAd);
    }

    @Override
    public void onAdLoaded(AdData adData) {
        Logger2.info("FullScreenAd", loader.slotId + ":FullScreenVideoAdAggregationLoader [loadFullScreenVideoAd] onFullScreenVideoAdLoad");
        AdTracker.getInstance().getLoadTracker()
                .report(loader.slotId, (byte) 2, 0, adData);
        // Stored before dispatching, so a listener that calls show from onAdLoaded passes the
        // reference check in show.
        loader.cachedAd = adData;
        loader.dispatchLoaded(adData);
    }

    @Override
    public void onError(int code, String msg) {
        Logger2.error("FullScreenAd", loader.slotId + ":FullScreenVideoAdAggregationLoader [loadFullScreenVideoAd] onError, code is " + code
                + ", message is " + msg);
        AdTracker.getInstance().getLoadTracker()
                .report(loader.slotId, (byte) 4, code, null);
        loader.dispatchError(code, msg);
    }
}
