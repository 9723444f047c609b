/*
 * Sits between a shown ad and the caller's show listener. It reports clicks and impressions to
 * AdManager and calls the loader's reset on error, close and show. Each callback does its loader
 * bookkeeping before passing the event on, except onAdShow, which passes it on before resetting.
 */
package ad.interstitial.aggregation;

import app.ads.sdk.AdManager;
import ad.util.ImpressionReporter;
import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialShowListener;
import app.screen.Logger2;

public class AggregationShowListener implements IInterstitialShowListener {
    public final AdAggregationLoader loader;
    public final IInterstitialAd ad;
    public final IInterstitialShowListener listener;

    public AggregationShowListener(AdAggregationLoader loader, IInterstitialAd ad, IInterstitialShowListener listener) {
        this.loader = loader;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdError(int errorCode, String error) {
        Logger2.debug(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdError, code is " + errorCode);
        // Done before the error is passed on, so a caller that reloads from its error callback
        // starts against a reset loader with cleared callbacks.
        loader.reset();
        loader.clearCallbacks();
        if (listener != null) listener.onAdError(errorCode, error);
    }

    @Override
    public void onAdClick() {
        Logger2.info(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdVideoBarClick");
        AdManager.getInstance().reportClick(ad.getAdPlatform(), ad.getPlaceId(), ad.getAdType());
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void onAdClosed() {
        Logger2.info(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdClose");
        // Cancels any outstanding request, resets and clears callbacks before the close is passed
        // on, so a preload started from the caller's close handler, as ShowListenerWrapper does,
        // begins after this cleanup.
        loader.adRequestHelper.cancelCurrent();
        loader.reset();
        loader.clearCallbacks();
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        Logger2.info(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdLeftApplication");
        if (listener != null) listener.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        Logger2.info(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdOpened");
        if (listener != null) listener.onAdOpened();
    }

    @Override
    public void onAdShow() {
        Logger2.info(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] onAdShow");
        AdManager.getInstance().reportShow(ad.getAdPlatform(), ad.getPlaceId(), ad.getAdType());
        if (listener != null) listener.onAdShow();
        // Reset runs after the caller is told of the show and before ImpressionReporter; callbacks
        // are not cleared here, unlike on close and error.
        loader.reset();
        ImpressionReporter.report(loader.placeId);
    }
}
