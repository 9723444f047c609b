/*
 * Controls display of a loaded full-screen video ad. The two bind methods take the AdData from the
 * loader, pull out the SDK ad, and attach interaction or download relays to it. showAd then shows
 * the ad stored in the field, so a bind call must come first or showAd does nothing.
 */
package app.ad.gateway;

import android.app.Activity;

import ad.callback2.AdData;
import ad.callback2.DownloadCallback;
import ad.callback2.FullScreenAdListener;
import app.ad.gateway.callback.RewardAdBinder;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAdapter implements RewardAdBinder {

    public FullScreenVideoAd wrapper;

    public TTFullScreenVideoAd fullScreenAd;

    @Override
    public void bindInteractionListener(final FullScreenAdListener listener, AdData ad) {

        if (ad == null) {
            return;
        }

        // An AdData of any other type leaves the previously stored ad in place, and the listener
        // is then attached to that earlier ad.
        if (ad instanceof FullScreenVideoAd) {
            this.wrapper = (FullScreenVideoAd) ad;
            this.fullScreenAd = wrapper.getAd();
        }

        if (fullScreenAd == null) {
            return;
        }

        fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this, listener));
    }

    @Override
    public int getInteractionType() {
        int type = 0;
        // Returns 0 until a bind call has stored an ad.
        if (fullScreenAd != null) {
            type = fullScreenAd.getInteractionType();
        }

        return type;
    }

    @Override
    public void bindDownloadListener(DownloadCallback callback, AdData ad) {
        if (ad == null) {
            return;
        }
        // Follows the same rule as the interaction bind: only a FullScreenVideoAd replaces the
        // stored ad.
        if (ad instanceof FullScreenVideoAd) {
            this.wrapper = (FullScreenVideoAd) ad;
            this.fullScreenAd = wrapper.getAd();
        }

        if (fullScreenAd == null) {
            return;
        }

        fullScreenAd.setDownloadListener(new FullScreenDownloadListener(this, callback));
    }

    @Override
    public void showAd(Activity activity, AdData adData) {
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }
}
