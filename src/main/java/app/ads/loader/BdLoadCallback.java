/*
 * Receives Baidu SDK results for a BdAdLoader, adds new ads to its cache, reports timing and
 * outcome, and notifies the loader.
 */
package app.ads.loader;

import app.ads.sdk.api.AdError;
import app.ads.sdk.api.AdItem;
import app.ads.sdk.api.AdLoadCallback;
import app.ads.sdk.feed.platform.loader.ad.BdAd;

import java.util.List;

public class BdLoadCallback implements AdLoadCallback {
    public final BdAdLoader loader;

    public final String mOrigPosId;

    public BdLoadCallback(BdAdLoader loader, String appKey) {
        this.loader = loader;
        mOrigPosId = appKey;
    }

    @Override
    public void onAdsLoaded(List<AdItem> beans) {
        // Elapsed time is measured from the loader's last request. An empty result is reported as
        // event 501 but still ends in notifyLoaded, not notifyFailed.
        long loadTime = System.currentTimeMillis() - BdAdLoader.getLoadStartTime(this.loader);
        if (beans == null || beans.isEmpty()) {
            BdAdLoader.reportStats(this.loader, (int) loadTime, 501, 0);
        } else {
            // Locks the same list BdAdLoader synchronizes on; null beans and titles already cached
            // are skipped, and each added ad is tagged with the loader's ad source.
            synchronized (BdAdLoader.getAdList(this.loader)) {
                for (AdItem bean : beans) {
                    if (bean != null && !BdAdLoader.containsTitle(this.loader, BdAdLoader.getAdList(this.loader), bean.getTitle())) {
                        BdAd ad = new BdAd(BdAdLoader.getPlaceId(this.loader), bean, mOrigPosId);
                        ad.setAdInfo(this.loader.getAdSource());
                        BdAdLoader.getAdList(this.loader).add(ad);
                    }
                }
            }
            // The reported count is the number of beans received, including skipped ones, not the
            // number added.
            BdAdLoader.reportStatsFull(this.loader, (int) loadTime, 1, 0, beans.size());
        }
        this.loader.notifyLoaded("bd");
    }

    @Override
    public void onAdsFailed(AdError adError) {
        long loadTime = System.currentTimeMillis() - BdAdLoader.getLoadStartTime(this.loader);
        // The failure is reported as event 500 before the loader is notified.
        BdAdLoader.reportStats(this.loader, (int) loadTime, 500, adError.getCode());
        this.loader.notifyFailed("bd", adError.getCode(), adError.toString());
    }
}
