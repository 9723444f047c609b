/*
 * Entry point keyed by place id for preloading, fetching and showing interstitials; show finds the
 * place id on the ad.
 */
package ad.interstitial.api;

import android.app.Activity;

public interface IInterstitialManager {
    void preloadAd(Activity activity, String placeId, IInterstitialLoadListener listener);

    void fetchAd(Activity activity, String placeId, IInterstitialLoadListener listener);

    void showAd(Activity activity, IInterstitialAd ad, IInterstitialShowListener listener);
}
