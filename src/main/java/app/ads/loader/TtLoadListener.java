package app.ads.loader;

import app.ads.sdk.feed.platform.loader.ad.TtAd;
import app.ad.gateway.callback.AdData;
import app.ad.gateway.callback.NativeAdLoadListener;

import java.util.List;

/**
 * Handles tt results. The elapsed time is stored in the loader's lastLoadTime before it is reported.
 */
public class TtLoadListener implements NativeAdLoadListener {

    public final TtAdLoader loader;

    public TtLoadListener(TtAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        // Notifies before recording the time, so listeners still see the previous load's
        // lastLoadTime.
        this.loader.notifyFailed("tt", code, msg);
        TtAdLoader.setLoadTime(this.loader,(int) (System.currentTimeMillis() - TtAdLoader.getLoadStartTime(this.loader)));
        TtAdLoader.reportStats(this.loader,TtAdLoader.getLoadTime(this.loader), 700, code);
    }

    @Override
    public void onAdLoad(List<AdData> creatives) {
        TtAdLoader.setLoadTime(this.loader,(int) (System.currentTimeMillis() - TtAdLoader.getLoadStartTime(this.loader)));
        // An empty or null batch counts as failure 701, unlike the bd and gdt callbacks.
        if (creatives == null || creatives.size() <= 0) {
            this.loader.notifyFailed("tt", 701, "beans is null or empty");
            TtAdLoader.reportStats(this.loader, TtAdLoader.getLoadTime(this.loader), 701, 0);
            return;
        }
        synchronized (TtAdLoader.getAdList(this.loader)) {
            for (AdData creative : creatives) {
                if (creative != null && !TtAdLoader.containsTitle(this.loader, TtAdLoader.getAdList(this.loader), creative.getAdTitle())) {
                    TtAd ad = new TtAd(TtAdLoader.getPlaceId(this.loader), TtAdLoader.getSlotId(this.loader), creative);
                    ad.setAdInfo(this.loader.getAdSource());
                    TtAdLoader.getAdList(this.loader).add(ad);
                }
            }
        }
        // Fires once the list is updated (outside its lock, as the bd and gdt callbacks do), even
        // when nothing new was added.
        this.loader.notifyLoaded("tt");
        // The reported count is the raw batch size, including nulls and duplicates.
        TtAdLoader.reportStatsFull(this.loader, TtAdLoader.getLoadTime(this.loader) ,1, 0, creatives.size());
    }
}
