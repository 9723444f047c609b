/*
 * Forwards click, creative-click and show events from a bound native ad to the app's
 * NativeAdInteraction as onAdClick, onAdBound and onAdDataChanged. Each event wraps the SDK ad it
 * receives in a new NativeAd instead of reusing the stored one. When the SDK passes no ad, the
 * listener receives null.
 */
package app.ad.gateway;

import android.view.View;

import app.ad.gateway.callback.NativeAdInteraction;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeAdClickListener implements TTNativeAd.AdInteractionListener {
    public final NativeAd nativeAd;
    public final NativeAdInteraction listener;

    public NativeAdClickListener(NativeAd nativeAd, NativeAdInteraction listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        if (listener != null) {
            NativeAd ad = ttNativeAd != null ? new NativeAd(ttNativeAd) : null;
            listener.onAdClick(view, ad);
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        if (listener != null) {
            NativeAd ad = ttNativeAd != null ? new NativeAd(ttNativeAd) : null;
            listener.onAdBound(view, ad);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        if (listener != null) {
            NativeAd ad = ttNativeAd != null ? new NativeAd(ttNativeAd) : null;
            listener.onAdDataChanged(ad);
        }
    }
}
