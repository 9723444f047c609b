/*
 * Receives the result of an ad request started by AdItem.loadAd and stores the ad in that item,
 * keeping any ad the item already holds. Feed positions get one more try from the fallback
 * position. The item's listener is told only once an ad is present.
 */
package app.news.feed.item;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.request.listener.AdLoadListener;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;

import java.util.List;

public class AdLoadCallback extends AdLoadListener {
    public final String adType;
    public final AdItem item;

    public AdLoadCallback(AdItem item, String adType) {
        this.item = item;
        this.adType = adType;
    }

    @Override // app.ads.sdk.request.listener.AdLoadListener
    public void onSuccess(List<AdData> ads) {
        // A null or empty list is ignored; the fallback below runs only if the list's first
        // element is itself null.
        if (ads != null && ads.size() != 0) {
            if (AdItem.getAdOf(this.item) == null) {
                AdItem.setAdOf(this.item, ads.get(0));
            }
            if (AdItem.getAdOf(this.item) == null && AdItem.matchesAdType(this.item, this.adType)) {
                AdItem.setAdOf(this.item, AdManager.getInstance().loadAd(AdPosition.FALLBACK_POSITION, null, false));
            }
            if (AdItem.getAdOf(this.item) == null) {
                return;
            }
            // The listener may be unset, in which case the ad is stored without notice.
            if (AdItem.getListenerOf(this.item) != null) {
                AdItem.getListenerOf(this.item).onAdReady(this.item);
            }
        }
    }

    @Override // app.ads.sdk.request.listener.AdLoadListener
    public void onError(AdError3 adError) {
        // on failure, feed positions fall back to the shared position
        if (AdItem.getAdOf(this.item) == null && AdItem.matchesAdType(this.item, this.adType)) {
            AdItem.setAdOf(this.item, AdManager.getInstance().loadAd(AdPosition.FALLBACK_POSITION, null, false));
            if (AdItem.getAdOf(this.item) != null && AdItem.getListenerOf(this.item) != null) {
                AdItem.getListenerOf(this.item).onAdReady(this.item);
            }
        }
    }
}
