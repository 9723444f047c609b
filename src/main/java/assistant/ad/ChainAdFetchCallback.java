/*
 * Handles the SDK's answer to a list-position ad request. When that answer yields no ad, it falls
 * back to loading a scene-position ad the SDK can return at once, with no listener. The result
 * goes to the AdLoadCallback: a loaded ad, reported with value 4 for the list result or 5 for the
 * fallback, or otherwise a failure. The shared ad in AdLoader is read and written through its
 * static accessors and is replaced only while it is null.
 */
package assistant.ad;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.ads.sdk.request.listener.AdLoadListener;
import assistant.report.CardAdShowReport;
import app.screen.Logger2;

import java.util.List;

public class ChainAdFetchCallback extends AdLoadListener {
    public final int slot;
    public final AdLoader loader;
    public final AdLoadCallback listener;

    public ChainAdFetchCallback(AdLoader loader, int slot, AdLoadCallback listener) {
        this.loader = loader;
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void onError(AdError3 adError) {
        // Fall back to the scene position before reporting the failure
        if (AdLoader.getAd(loader) == null) {
            AdLoader.setAd(loader, AdManager.getInstance().loadAd(AdPosition.SCENE_POSITION, null, false));
        }
        if (AdLoader.getAd(loader) != null) {
            CardAdShowReport.report(3, slot, 5);
            listener.onAdLoaded(AdLoader.getAd(loader));
        } else {
            // The SDK's error is passed on only when the scene fallback also came back empty.
            listener.onAdFailed(adError);
        }
    }

    @Override
    public void onSuccess(List<AdData> adDataList) {
        // Only the first entry of a non-empty list is used, and only when the earlier call to the
        // SDK left no ad.
        if (AdLoader.getAd(loader) == null && adDataList != null && adDataList.size() > 0 && adDataList.get(0) != null) {
            AdLoader.setAd(loader, adDataList.get(0));
        }

        if (AdLoader.getAd(loader) == null) {
            AdLoader.setAd(loader, AdManager.getInstance().loadAd(AdPosition.SCENE_POSITION, null, false));
            if (AdLoader.getAd(loader) == null) {
                // Both the list and the fallback came back empty, so the failure carries a null
                // error, which listeners must accept.
                listener.onAdFailed(null);
            } else {
                CardAdShowReport.report(3, slot, 5);
                listener.onAdLoaded(AdLoader.getAd(loader));
            }
        } else {
            // An ad already held, whether from this list or from the earlier call to the SDK, is
            // reported with value 4.
            CardAdShowReport.report(3, slot, 4);
            Logger2.info("AssistantAdSdkHelper", "loadAd onAdFetchSuccess");
            listener.onAdLoaded(AdLoader.getAd(loader));
        }
    }
}
