/*
 * Load outcome callbacks: either a loaded ad or a coded error.
 */
package ad.interstitial.api;

public interface IInterstitialLoadListener {
    void onAdLoad(IInterstitialAd ad);

    void onError(int errorCode, String error);
}
