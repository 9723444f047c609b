package ad.interstitial.platform;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.interstitial.api.IInterstitialShowListener;
import app.screen.Logger2;

/**
 * Forwards TT express callbacks to the show listener, which may be null. Render success also
 * triggers the actual display.
 */
public class TtInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    public final TtInterstitialAd ad;
    public final IInterstitialShowListener listener;

    public TtInteractionListener(TtInterstitialAd ad, IInterstitialShowListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        if (listener != null) listener.onAdShow();
    }

    /**
     * The SDK delivers (msg, code). It is forwarded in the listener's order, (code, msg).
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (listener != null) listener.onAdError(code, msg);
    }

    /**
     * show sets the activity and the shown flag before it calls render, so both are set by the
     * time rendering succeeds.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Logger2.debug("TT onRenderSuccess" + "  showActivity:" + TtInterstitialAd.getActivity(ad) + "  isInterstitialAdShowed():" + ad.isShown());
        // The ad is only displayed once show has been requested with an activity
        if (ad.isShown() && TtInterstitialAd.getActivity(ad) != null) {
            TtInterstitialAd.getTtAd(ad).showInteractionExpressAd(TtInterstitialAd.getActivity(ad));
        }
    }

    @Override
    public void onAdDismiss() {
        if (listener != null) listener.onAdClosed();
    }
}
