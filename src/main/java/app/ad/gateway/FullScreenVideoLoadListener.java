/*
 * Converts the ad SDK's full-screen video load callbacks into calls on the caller's LoadListener.
 * A loaded ad is wrapped as a FullScreenVideoAd so FullScreenVideoAdapter can bind and show it
 * later.
 */
package app.ad.gateway;

import ad.callback2.LoadListener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenVideoLoader owner;
    public final LoadListener listener;

    public FullScreenVideoLoadListener(FullScreenVideoLoader fullScreenVideoLoader, LoadListener listener) {
        this.owner = fullScreenVideoLoader;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) {
            // A null ad is reported through this class's own onError, so the listener null check
            // still applies. The code and message come from the loader (10001 and its fixed text).
            onError(owner.errorCode, owner.errorMessage);
        } else {
            if (listener != null) {
                FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(ad);
                listener.onAdLoaded(fullScreenVideoAd);
            }
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (listener != null) {
            // The cached signal carries no ad object, so the listener receives null here.
            listener.onAdCached(null);
        }
    }
}
