/*
 * Passes load results from FullScreenVideoAdLogic through to the caller's listener and drops them
 * when that listener is null; requestFullScreenVideoAd wraps every load in one of these.
 */
package app.ads.fullscreen;

import ad.callback2.AdData;
import ad.callback2.LoadListener;

public class ForwardingLoadListener implements LoadListener {
    public final FullScreenVideoAdLogic adLogic;
    public final LoadListener listener;

    public ForwardingLoadListener(FullScreenVideoAdLogic adLogic, LoadListener listener) {
        this.adLogic = adLogic;
        this.listener = listener;
    }

    @Override
    public void onAdCached(AdData ad) {
        // A null listener is allowed because the reload after an ad closes passes none.
        if (listener != null) {
            listener.onAdCached(ad);
        }
    }

    @Override
    public void onAdLoaded(AdData ad) {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
