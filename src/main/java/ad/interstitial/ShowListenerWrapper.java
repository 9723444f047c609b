/*
 * Passes every show event on to the caller's listener when one is given, and on close also
 * preloads the next ad for the same logic.
 */
package ad.interstitial;

import android.app.Activity;

import ad.interstitial.api.IInterstitialShowListener;
import app.common.util.ActivityUtils;

public class ShowListenerWrapper implements IInterstitialShowListener {
    public final InterstitialAdLogic logic;
    public final IInterstitialShowListener listener;
    public final Activity activity;

    public ShowListenerWrapper(InterstitialAdLogic logic, IInterstitialShowListener listener, Activity activity) {
        this.logic = logic;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdError(int errorCode, String error) {
        if (listener != null)
            listener.onAdError(errorCode, error);
    }

    @Override
    public void onAdClick() {
        if (listener != null)
            listener.onAdClick();
    }

    /**
     * The caller hears about the close first. The preload then runs with a null listener, so a
     * 10003 or 10004 refusal stays silent, and it is skipped when ActivityUtils reports the
     * activity is no longer alive.
     */
    @Override
    public void onAdClosed() {
        if (listener != null)
            listener.onAdClosed();
        // Preload the next ad once the current one is closed
        if (ActivityUtils.isAlive(activity)) logic.preloadAd(activity, null);
    }

    @Override
    public void onAdLeftApplication() {
        if (listener != null)
            listener.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        if (listener != null)
            listener.onAdOpened();
    }

    @Override
    public void onAdShow() {
        if (listener != null)
            listener.onAdShow();
    }
}
