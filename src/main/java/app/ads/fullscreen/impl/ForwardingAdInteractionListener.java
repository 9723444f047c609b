/*
 * Relays interaction callbacks from the binder of a TtFullScreenAd to the caller's listener and
 * skips each callback when that listener is null. TtFullScreenAd.fetchAd registers one of these
 * each time it binds.
 */
package app.ads.fullscreen.impl;

import ad.callback2.FullScreenAdListener;

public class ForwardingAdInteractionListener implements FullScreenAdListener {
    public final TtFullScreenAd logic;
    public final FullScreenAdListener listener;

    public ForwardingAdInteractionListener(TtFullScreenAd logic, FullScreenAdListener listener) {
        this.logic = logic;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        // Each callback checks the listener itself, so fetchAd may be called with null.
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Errors are forwarded to the wrapped listener.
     */
    @Override
    public void onAdError(int code, String msg) {
        if (listener != null) {
            listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }
}
