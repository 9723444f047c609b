/*
 * Passes load results on to the caller's listener and turns each callback into a no-op when that
 * listener is null, as with the preload started after an ad closes.
 */
package ad.interstitial;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;

public class LoadListenerWrapper implements IInterstitialLoadListener {
    public final InterstitialAdLogic logic;
    public final IInterstitialLoadListener listener;

    public LoadListenerWrapper(InterstitialAdLogic logic, IInterstitialLoadListener listener) {
        this.logic = logic;
        this.listener = listener;
    }

    @Override
    public void onAdLoad(IInterstitialAd ad) {
        if (listener != null)
            listener.onAdLoad(ad);
    }

    @Override
    public void onError(int errorCode, String error) {
        if (listener != null)
            listener.onError(errorCode, error);
    }
}
