package ad.interstitial.aggregation;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;
import app.screen.Logger2;

/**
 * Finishes a load on the aggregation loader. The loading flag is cleared only after the result has
 * been handled.
 */
public class AggregationLoadListener implements IInterstitialLoadListener {
    public final AdAggregationLoader loader;

    public AggregationLoadListener(AdAggregationLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoad(IInterstitialAd ad) {
        Logger2.info(AdAggregationLoader.getPlaceId(loader) +":AdAggregationLoader [loadAd] onAdLoad");
        // The ad is cached first, and handleAdLoaded receives it back from the cache.
        AdAggregationLoader.setAdCache(loader, ad);
        AdAggregationLoader.handleAdLoaded(loader, AdAggregationLoader.getAdCache(loader));
        AdAggregationLoader.setLoading(loader, false);
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger2.debug(AdAggregationLoader.getPlaceId(loader)+":AdAggregationLoader [loadAd] onError, code is " + errorCode + ", message is " + error);
        AdAggregationLoader.handleError(loader, errorCode, error);
        AdAggregationLoader.setLoading(loader, false);
    }
}
