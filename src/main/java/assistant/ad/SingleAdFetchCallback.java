/*
 * Handles the SDK's answer to a tagged ad request made by AdLoader.loadAdBySlot. An error, or a
 * success that leaves no ad, hands the request on to the list position through
 * AdLoader.loadAdWithRetry with the same slot and listener. Otherwise the held ad is reported with
 * value 2 and passed to the listener.
 */
package assistant.ad;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.ads.sdk.request.listener.AdLoadListener;
import assistant.report.CardAdShowReport;
import app.screen.Logger2;

import java.util.List;

public class SingleAdFetchCallback extends AdLoadListener {
    public final AdLoader loader;
    public final AdLoadCallback listener;
    public final int slot;

    public SingleAdFetchCallback(AdLoader loader, AdLoadCallback listener, int slot) {
        this.loader = loader;
        this.listener = listener;
        this.slot = slot;
    }

    @Override
    public void onError(AdError3 error) {
        // The error is not passed to the listener here; the listener hears of a failure only after
        // the list and scene fallbacks also fail.
        AdLoader.loadAdWithRetry(loader, listener, slot);
    }

    @Override
    public void onSuccess(List<AdData> adDataList) {
        // The first list entry fills the shared ad only if the earlier call to the SDK left it
        // null.
        if (AdLoader.getAd(loader) == null && adDataList != null && adDataList.size() > 0 && adDataList.get(0) != null) {
            AdLoader.setAd(loader, adDataList.get(0));
        }

        if (AdLoader.getAd(loader) == null) {
            AdLoader.loadAdWithRetry(loader, listener, slot);
        } else {
            CardAdShowReport.report(3, slot, 2);
            Logger2.info("AssistantAdSdkHelper", "loadAd onAdFetchSuccess");
            listener.onAdLoaded(AdLoader.getAd(loader));
        }
    }
}
