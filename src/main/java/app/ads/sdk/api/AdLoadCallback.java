package app.ads.sdk.api;

import java.util.List;

/** What a feed ad network's SDK answers a load with. */
public interface AdLoadCallback {
    void onAdsLoaded(List<AdItem> items);

    void onAdsFailed(AdError error);
}
