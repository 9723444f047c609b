/*
 * Wraps an already loaded TTNativeExpressAd. show records the activity, marks the ad shown and
 * starts rendering, and TtInteractionListener displays the ad only after rendering succeeds with
 * both set. setShowListener must be called before show for render and display events to reach the
 * caller.
 */
package ad.interstitial.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.interstitial.AdConstants;
import ad.interstitial.api.IInterstitialShowListener;
import app.screen.Logger2;

public class TtInterstitialAd extends BaseInterstitialAd {
    public TTNativeExpressAd ttAd;
    public Activity activity;

    public TtInterstitialAd(String placeId, String sdkId, TTNativeExpressAd ttAd) {
        super(placeId, sdkId);
        this.ttAd = ttAd;
    }

    /**
     * Same rule as the GDT ad: false once shown, otherwise true while under one hour old.
     */
    @Override
    public boolean canShow(boolean checkExpire) {
        if (isShown()) return false;
        return System.currentTimeMillis() - getCreateTime() < AdConstants.EXPIRE_MILLIS;
    }

    @Override
    public int getAdType() {
        return 8009;
    }

    @Override
    public String getAdPlatform() {
        return "com.tt.ad";
    }

    @Override
    public byte getAdSource() {
        return 3;
    }

    /**
     * Must be called before show so that render callbacks reach this listener. Nothing is
     * attached when ttAd is null.
     */
    @Override
    public void setShowListener(IInterstitialShowListener listener) {
        Logger2.debug("TT setInteractionListener");
        if (ttAd != null) {
            ttAd.setExpressInteractionListener(new TtInteractionListener(this, listener));
        }
    }

    @Override
    public void show(Activity activity) {
        // The activity and the shown flag are set before render, because a render success that
        // finds either one missing displays nothing.
        this.activity = activity;
        Logger2.debug("TT showInterstitialAd");
        markShown();
        if (ttAd != null) {
            // With a null ttAd the ad is still marked shown, so canShow turns false even though
            // nothing is displayed.
            ttAd.render();
        }
    }

    public static Activity getActivity(TtInterstitialAd ad) {
        return ad.activity;
    }

    public static TTNativeExpressAd getTtAd(TtInterstitialAd ad) {
        return ad.ttAd;
    }
}
