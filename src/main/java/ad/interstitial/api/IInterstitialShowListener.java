/*
 * Display lifecycle events of an ad: open, impression, click, leave, close, error.
 */
package ad.interstitial.api;

public interface IInterstitialShowListener {
    void onAdError(int errorCode, String error);

    void onAdClick();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdShow();
}
