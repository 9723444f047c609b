/*
 * Wraps a caller's full-screen ad listener for one shown ad and passes each callback through when
 * the wrapped listener is non-null, so callers may supply none. FullScreenVideoAdLogic.show
 * installs it, and when the ad closes it also asks that logic to load another ad.
 */
package app.ads.fullscreen;

import ad.callback2.AdData;
import ad.callback2.FullScreenAdListener;
import app.common.util.ActivityUtils;

public class ForwardingAdListener implements FullScreenAdListener {
    public final FullScreenVideoAdLogic adLogic;
    public final FullScreenAdListener listener;
    public final AdData ad;

    public ForwardingAdListener(FullScreenVideoAdLogic adLogic, FullScreenAdListener listener,
                                AdData ad) {
        this.adLogic = adLogic;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdError(int code, String message) {
        if (listener != null)
            listener.onAdError(code, message);
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
        // The reload runs after the caller's onAdClose and is skipped when ActivityUtils reports
        // the logic's context as not alive. It passes no listener, so nobody receives its result.
        if (ActivityUtils.isAlive(FullScreenVideoAdLogic.getContext(adLogic))) {
            adLogic.loadAd(ad.getAdType(), null);
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null)
            listener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null)
            listener.onAdVideoBarClick();
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null)
            listener.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        if (listener != null)
            listener.onVideoComplete();
    }

}
