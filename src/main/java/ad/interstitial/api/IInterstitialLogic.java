/*
 * Per-place-id operations; IInterstitialManager picks the instance from the place id.
 */
package ad.interstitial.api;

import android.app.Activity;

public interface IInterstitialLogic {
    void preloadAd(Activity activity, IInterstitialLoadListener listener);

    void fetchAd(Activity activity, IInterstitialLoadListener listener);

    void showAd(Activity activity, IInterstitialAd interstitialAd, IInterstitialShowListener listener);
}
