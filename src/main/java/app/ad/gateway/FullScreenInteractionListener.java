/*
 * Passes the full-screen video ad's show, bar-click, close, complete and skip events to the
 * caller's FullScreenAdListener under the same names. Events are dropped when no listener was
 * given. FullScreenVideoAdapter attaches this relay in bindInteractionListener, and the stored
 * adapter reference is not read here.
 */
package app.ad.gateway;

import ad.callback2.FullScreenAdListener;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoAdapter owner;
    public final FullScreenAdListener listener;

    public FullScreenInteractionListener(FullScreenVideoAdapter nativeAd, FullScreenAdListener listener) {
        this.owner = nativeAd;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }
}
