/*
 * Relays one shown ad's events to the caller's listener and keeps the loader in step with them.
 * Error, close and skip end the ad: each reports to the tracker, resets the loader's flags and
 * cachedAd, and drops its load listeners before forwarding the event. Show and click report to
 * AdManager and mark the ad, and the first click after a reset is the only one reported to
 * AdManager. Video completion is only logged and forwarded, with no state change.
 */
package ad.loader2;

import app.ads.sdk.AdManager;
import ad.callback2.AdData;
import ad.callback2.FullScreenAdListener;
import app.ads.fullscreen.impl.BaseFullScreenAd;
import app.ad.sdk.download.click.DownloadAdClickHandler;
import ad.util.ImpressionReporter;
import app.ads.sdk.stat.AdTracker;
import app.screen.Logger2;

/** 全屏广告展示回调 */
public class FullScreenShowListener implements FullScreenAdListener {

    public final FullScreenAdLoader loader;
    public final AdData adData;
    public final BaseFullScreenAd fullScreenAd;
    public final FullScreenAdListener listener;

    public FullScreenShowListener(FullScreenAdLoader loader, AdData adData, BaseFullScreenAd fullScreenAd, FullScreenAdListener listener) {
        this.loader = loader;
        this.adData = adData;
        this.fullScreenAd = fullScreenAd;
        this.listener = listener;
    }

    @Override
    public void onAdError(int code, String msg) {
        Logger2.error("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] onAdError, code is " + code);
        AdTracker.getInstance().getShowTracker()
                .report(loader.slotId, (byte) 6, code, adData);

        // The reset runs before the callback, so a caller that loads again from onAdError starts
        // with no cached ad and no loading flag.
        loader.resetState();
        loader.clearListeners();

        FullScreenAdListener callback = listener;
        if (callback != null) {
            callback.onAdError(code, msg);
        }
    }

    @Override
    public void onAdClose() {
        Logger2.info("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] onAdClose");
        AdTracker.getInstance().getShowTracker()
                .report(loader.slotId, (byte) 5, 0, adData);
        // Closing also cancels the loader's source helper before the reset, so no earlier load can
        // deliver a result into the cleared state.
        loader.sourceLoader.cancel();
        loader.resetState();
        loader.clearListeners();

        FullScreenAdListener callback = listener;
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        Logger2.info("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] onAdShow");
        AdManager.getInstance().reportShow(adData.getSlotId(), adData.getAdTitle(), adData.getEcpm());
        AdTracker.getInstance().getShowTracker()
                .report(loader.slotId, (byte) 2, 0, adData);
        // The ad is marked as shown before the caller hears of it; the impression report is sent
        // after the caller's callback returns.
        fullScreenAd.markShown();

        FullScreenAdListener callback = listener;
        if (callback != null) {
            callback.onAdShow();
        }
        ImpressionReporter.report(loader.slotId);
    }

    @Override
    public void onAdVideoBarClick() {
        Logger2.info("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] onAdVideoBarClick");

        // Only an interaction type of 1 goes to DownloadAdClickHandler; the tracker below records
        // every click whatever its type.
        if(fullScreenAd.getInteractionType() == 1){
            DownloadAdClickHandler.onClick();
        }

        AdTracker.getInstance().getShowTracker()
                .report(loader.slotId, (byte) 3, 0, adData);

        // The clicked flag lives on the loader and is cleared only by resetState, so repeated
        // clicks on one shown ad give a single AdManager report.
        if (!loader.clicked) {
            AdManager.getInstance().reportClick(adData.getSlotId(), adData.getAdTitle(), adData.getEcpm());
            loader.clicked = true;
        }
        fullScreenAd.markClicked();

        FullScreenAdListener callback = listener;
        if (callback != null) {
            callback.onAdVideoBarClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        Logger2.error("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] onSkippedVideo");
        AdTracker.getInstance().getShowTracker()
                .report(loader.slotId, (byte) 4, 0, adData);

        loader.resetState();
        loader.clearListeners();

        FullScreenAdListener callback = listener;
        if (callback != null) {
            callback.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        Logger2.info("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] onVideoComplete");

        // No reset here: the ad remains current until close, skip or error.
        FullScreenAdListener callback = listener;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }
}
