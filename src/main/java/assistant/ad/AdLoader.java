/*
 * Loads one ad for a card slot by asking the ad SDK for an ad it can return at once, while handing
 * it a fetch callback for the asynchronous answer. Both paths write the shared volatile ad field,
 * and the callbacks fill it only while it is still null. loadAdBySlot starts at a tagged position
 * with SingleAdFetchCallback. On failure that callback moves to loadAdByIndex at the list position
 * with ChainAdFetchCallback, which falls back to the scene position. Each success path sends its
 * own third value to CardAdShowReport: 1 and 2 for the tag, 3 and 4 for the list, and 5 for the
 * scene.
 */
package assistant.ad;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import assistant.report.CardAdShowReport;

public class AdLoader {
    /**
     * Written by the caller's thread and by SDK callbacks, hence volatile; null means no ad yet.
     */
    public volatile AdData ad;

    public static AdData getAd(AdLoader loader) {
        return loader.ad;
    }

    public static AdData setAd(AdLoader loader, AdData data) {
        loader.ad = data;
        return data;
    }

    /**
     * Makes a single call to loadAdByIndex; the fetch callbacks use it to move a request from its
     * tag to the list position.
     */
    public static void loadAdWithRetry(AdLoader loader, AdLoadCallback callback, int slot) {
        loader.loadAdByIndex(callback, slot);
    }

    public void loadAdBySlot(AdLoadCallback callback, String tag, int slot) {
        // A non-null return is an ad the SDK already has; the SingleAdFetchCallback passed here
        // handles the asynchronous result.
        ad = AdManager.getInstance().loadAd(tag, new SingleAdFetchCallback(this, callback, slot), false);
        if (ad != null) {
            CardAdShowReport.report(3, slot, 1);
            callback.onAdLoaded(ad);
        }
    }

    public final void loadAdByIndex(AdLoadCallback callback, int slot) {
        ad = AdManager.getInstance().loadAd(AdPosition.LIST_POSITION, new ChainAdFetchCallback(this, slot, callback), false);
        if (ad != null) {
            CardAdShowReport.report(3, slot, 3);
            callback.onAdLoaded(ad);
        }
    }
}
