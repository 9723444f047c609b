/*
 * Adapts GDT's UnifiedInterstitialADListener callbacks to this package's interfaces. The receive
 * and no-ad callbacks go to the load listener given to doLoad, and the display callbacks go to the
 * loader's current showListener. Display events are dropped while no show listener is set.
 */
package ad.interstitial.aggregation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.interstitial.api.IInterstitialLoadListener;
import app.screen.Logger2;

public class GdtLoadListener implements UnifiedInterstitialADListener {
    public final GdtInterstitialLoader gdtLoader;
    public final IInterstitialLoadListener listener;

    public GdtLoadListener(GdtInterstitialLoader gdtLoader, IInterstitialLoadListener listener) {
        this.gdtLoader = gdtLoader;
        this.listener = listener;
    }

    /**
     * Creates a new GdtInterstitialAd on each receive and passes the parsed parameter id as its
     * sdkId; the ad's expiry clock starts here, not when loading began.
     */
    @Override
    public void onADReceive() {
        Logger2.debug("GDT onADReceive");
        if (listener != null) listener.onAdLoad(gdtLoader.new GdtInterstitialAd(GdtInterstitialLoader.getPlaceId(gdtLoader), GdtInterstitialLoader.getParameterId(gdtLoader)));
    }

    /**
     * Only logged; a receive already counts as loaded.
     */
    @Override
    public void onVideoCached() {
        Logger2.debug("GDT onVideoCached");
    }

    @Override
    public void onADExposure() {
        Logger2.debug("GDT onADExposure");
        // Maps exposure to onAdShow. The show listener is read fresh on each callback, so a
        // listener set after the load still receives it.
        if (GdtInterstitialLoader.getShowListener(gdtLoader) != null) GdtInterstitialLoader.getShowListener(gdtLoader).onAdShow();
    }

    @Override
    public void onADClicked() {
        Logger2.debug("GDT onADClicked");
        if (GdtInterstitialLoader.getShowListener(gdtLoader) != null) GdtInterstitialLoader.getShowListener(gdtLoader).onAdClick();
    }

    @Override
    public void onADClosed() {
        Logger2.debug("GDT onADClosed");
        if (GdtInterstitialLoader.getShowListener(gdtLoader) != null) GdtInterstitialLoader.getShowListener(gdtLoader).onAdClosed();
    }


    /**
     * Passes the SDK's error code and message through unchanged.
     */
    @Override
    public void onNoAD(AdError adError) {
        Logger2.debug("GDT onNoAD");
        if (listener != null) listener.onError(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADLeftApplication() {
        Logger2.debug("GDT onADLeftApplication");
        if (GdtInterstitialLoader.getShowListener(gdtLoader) != null) GdtInterstitialLoader.getShowListener(gdtLoader).onAdLeftApplication();
    }

    @Override
    public void onADOpened() {
        Logger2.debug("GDT onADOpened");
        if (GdtInterstitialLoader.getShowListener(gdtLoader) != null) GdtInterstitialLoader.getShowListener(gdtLoader).onAdOpened();
    }
}
