/*
 * Turns gdt SDK results into GdtAd entries in a GdtAdLoader's cache, reporting each outcome and
 * notifying the loader.
 */
package app.ads.loader;

import app.ads.sdk.api.AdError;
import app.ads.sdk.api.AdItem;
import app.ads.sdk.api.AdLoadCallback;
import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.feed.platform.loader.ad.GdtAd;

import java.util.List;

public class GdtLoadCallback implements AdLoadCallback {
    public final GdtAdLoader loader;

    /**
     * Holds the app key given to initAndLoad, which is passed to each GdtAd as its last argument;
     * it is not the loader's placeId.
     */
    public final String mPlaceId;

    public GdtLoadCallback(GdtAdLoader loader, String appKey) {
        this.loader = loader;
        mPlaceId = appKey;
    }

    @Override
    public void onAdsLoaded(List<AdItem> beans) {
        // Elapsed time since the loader's last request. An empty result is reported as event 601
        // and still ends in notifyLoaded.
        long loadTime = System.currentTimeMillis() - GdtAdLoader.getLoadStartTime(this.loader);
        if (beans == null || beans.isEmpty()) {
            GdtAdLoader.reportStats(this.loader, (int) loadTime, 601, 0);
        } else {
            // Locks the loader's own list. Null items and titles already cached are skipped, but
            // the reported count below still includes them.
            synchronized (GdtAdLoader.getAdList(this.loader)) {
                int beanSize = beans.size();
                for (int i = 0; i < beanSize; i++) {
                    AdItem bean = beans.get(i);
                    if (bean != null && !GdtAdLoader.containsTitle(this.loader, GdtAdLoader.getAdList(this.loader), bean.getTitle())) {
                        GdtAd ad = new GdtAd(bean, GdtAdLoader.getPlaceId(this.loader), mPlaceId);
                        ad.setAdInfo(this.loader.getAdSource());
                        GdtAdLoader.getAdList(this.loader).add(ad);
                    }
                }
            }
            GdtAdLoader.reportStatsFull(this.loader, (int) loadTime, 1, 0, beans.size());
        }
        this.loader.notifyLoaded("gdt");
    }

    @Override
    public void onAdsFailed(AdError adError) {
        // Unlike in the bd callback, listeners are notified before the failure is logged and
        // reported as event 600.
        this.loader.notifyFailed("gdt", adError.getCode(), adError.toString());
        AdLog.error("gdt_loader", new Object[]{"data  load fail :" + adError.getMessage()});
        long loadTime = System.currentTimeMillis() - GdtAdLoader.getLoadStartTime(this.loader);
        GdtAdLoader.reportStats(this.loader, (int) loadTime, 600, adError.getCode());
    }
}
