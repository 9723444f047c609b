/*
 * Receives a load's outcome for an AdAggregationLoader, writes a loaded ad into its cache and
 * passes success or failure to its dispatch methods.
 */
package ad.interstitial.aggregation;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;
import app.screen.Logger2;

public class AggregationLoadListener implements IInterstitialLoadListener {
    public final AdAggregationLoader loader;

    public AggregationLoadListener(AdAggregationLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoad(IInterstitialAd ad) {
        Logger2.info(loader.placeId +":AdAggregationLoader [loadAd] onAdLoad");
        // The ad is cached before dispatch, and loading is cleared only after dispatch returns, so
        // callbacks run while the loader still counts as loading.
        loader.adCache = ad;
        loader.dispatchAd(loader.adCache);
        loader.loading = false;
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger2.debug(loader.placeId+":AdAggregationLoader [loadAd] onError, code is " + errorCode + ", message is " + error);
        loader.dispatchError(errorCode, error);
        loader.loading = false;
    }
}
