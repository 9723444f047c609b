/*
 * Handles tt mediation SDK results for a TtMediationAdLoader: stores the elapsed time on the
 * loader, adds new ads to its list and reports each outcome with the same event codes as
 * TtLoadListener.
 */
package app.ads.loader;

import app.ads.sdk.feed.platform.loader.ad.TtMediationAd;
import app.ad.gateway.callback.AdData;
import app.ad.gateway.callback.NativeAdLoadListener;

import java.util.List;

public class TtMediationLoadListener implements NativeAdLoadListener {

    public final TtMediationAdLoader loader;

    public TtMediationLoadListener(TtMediationAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        // Listeners run before lastLoadTime is updated, so they still see the previous load's time.
        this.loader.notifyFailed("tt_mediation", code, msg);
        TtMediationAdLoader.setLoadTime(this.loader,(int) (System.currentTimeMillis() - TtMediationAdLoader.getLoadStartTime(this.loader)));
        TtMediationAdLoader.reportStats(this.loader,TtMediationAdLoader.getLoadTime(this.loader), 700, code);
    }

    @Override
    public void onAdLoad(List<AdData> creatives) {
        // The time is stored before the empty check, so both branches below report the same
        // elapsed value.
        TtMediationAdLoader.setLoadTime(this.loader,(int) (System.currentTimeMillis() - TtMediationAdLoader.getLoadStartTime(this.loader)));
        // An empty result counts as a failure here, with code 701, whereas the bd and gdt
        // callbacks notify loaded.
        if (creatives == null || creatives.size() <= 0) {
            this.loader.notifyFailed("tt_mediation", 701, "beans is null or empty");
            TtMediationAdLoader.reportStats(this.loader, TtMediationAdLoader.getLoadTime(this.loader), 701, 0);
            return;
        }
        synchronized (TtMediationAdLoader.getAdList(this.loader)) {
            for (AdData creative : creatives) {
                if (creative != null && !TtMediationAdLoader.containsTitle(this.loader, TtMediationAdLoader.getAdList(this.loader), creative.getAdTitle())) {
                    // The slot id is resolved per creative, and unlike in TtLoadListener the new
                    // ad is not tagged with the loader's ad source.
                    String slotId = TtMediationAdLoader.resolveSlotId(this.loader, creative);
                    TtMediationAd ad = new TtMediationAd(TtMediationAdLoader.getPlaceId(this.loader), slotId, creative);
                    TtMediationAdLoader.getAdList(this.loader).add(ad);
                }
            }
        }
        // Fires once the list is updated (outside its lock, as the bd and gdt callbacks do), even
        // when nothing new was added.
        this.loader.notifyLoaded("tt_mediation");
        // The reported count is the number of creatives received, including nulls and skipped
        // duplicates.
        TtMediationAdLoader.reportStatsFull(this.loader, TtMediationAdLoader.getLoadTime(this.loader) ,1, 0, creatives.size());
    }
}
