/*
 * Per-place-id controller that checks for pending loads and passes loads and shows on to one
 * AdAggregationLoader built for that place id. Load listeners are wrapped in LoadListenerWrapper
 * and show listeners in ShowListenerWrapper, which starts a fresh preload when a shown ad is
 * closed. The activity and place id given to the constructor are the ones the loader keeps.
 */
package ad.interstitial;

import android.app.Activity;

import ad.interstitial.aggregation.AdAggregationLoader;
import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;
import ad.interstitial.api.IInterstitialLogic;
import ad.interstitial.api.IInterstitialShowListener;
import app.screen.Logger2;

public class InterstitialAdLogic implements IInterstitialLogic {
    public Activity activity;
    public String placeId;
    public AdAggregationLoader aggregationLoader;

    public InterstitialAdLogic(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
        aggregationLoader = new AdAggregationLoader(activity, placeId);
    }

    /**
     * Refuses to stack loads: a pending normal fetch reports 10003 and a pending preload reports
     * 10004, each only when a listener is given.
     */
    @Override
    public void preloadAd(Activity activity, IInterstitialLoadListener listener) {
        if (aggregationLoader.isPendingNormal()) {
            Logger2.debug(placeId + ":InterstitialAdLogic [preloadInterstitialAd] already in fetch ad");
            if (listener != null) listener.onError(10003, "already in fetch ad");
            return;
        }
        if (aggregationLoader.isPendingPreload()) {
            Logger2.debug(placeId + ":InterstitialAdLogic [preloadInterstitialAd] already in preload interstitial ad");
            if (listener != null)
                listener.onError(10004, "already in preload interstitial ad");
            return;
        }
        loadAd(true, listener);
    }

    /**
     * Unlike preloadAd, this starts a load with no pending check.
     */
    @Override
    public void fetchAd(Activity activity, IInterstitialLoadListener listener) {
        loadAd(false, listener);
    }

    @Override
    public void showAd(Activity activity, IInterstitialAd interstitialAd, IInterstitialShowListener listener) {
        aggregationLoader.showInterstitialAd(activity, interstitialAd, new ShowListenerWrapper(this, listener, activity));
    }

    public final void loadAd(boolean isPreload, IInterstitialLoadListener listener) {
        aggregationLoader.loadAd(isPreload, new LoadListenerWrapper(this, listener));
    }
}
