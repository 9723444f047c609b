/*
 * Holds the load and show state for one full-screen slot. load records the caller's listener,
 * answers at once from cachedAd when it can, and otherwise starts at most one source load, whose
 * results come back through FullScreenLoadListener into the dispatch methods. Those methods notify
 * the stored listeners and clear flags; show checks that the ad passed in is the current cachedAd
 * and attaches a FullScreenShowListener, which resets this state when the ad errors, closes or is
 * skipped. The flags and cachedAd are shared with both listener classes, which read and write them
 * directly.
 */
package ad.loader2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.callback2.AdData;
import ad.callback2.DownloadCallback;
import ad.callback2.FullScreenAdListener;
import ad.callback2.LoadListener;
import app.ads.fullscreen.impl.BaseFullScreenAd;
import ad.fullscreen.video.FullScreenVideoAdHelper;
import app.ads.sdk.stat.AdTracker;
import app.screen.Logger2;

public class FullScreenAdLoader {

    public String slotId;
    public Context context;
    public Handler handler;
    /**
     * True while a source load is in flight; a second load call only swaps listeners and waits for
     * that load's result.
     */
    public volatile boolean loading;
    public FullScreenVideoAdHelper sourceLoader;
    /**
     * Set by FullScreenLoadListener.onAdLoaded; show accepts only this exact instance, and
     * resetState drops it.
     */
    public AdData cachedAd;
    public LoadListener loadListener;
    public LoadListener preloadListener;
    public volatile boolean waitingForShow;
    public volatile boolean preloading;
    /**
     * Makes the AdManager click report happen once per shown ad; FullScreenShowListener sets it
     * and resetState clears it.
     */
    public boolean clicked = false;

    public FullScreenAdLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
        // The handler is bound to the main looper and given to the helper that loads the ad
        // sources.
        this.handler = new Handler(Looper.getMainLooper());
        sourceLoader = new FullScreenVideoAdHelper(context, slotId, handler);
    }

    /** -------------------------------- load -------------------------------------------------- **/

    public final void dispatchCached(AdData adData) {
        // Each listener is told once and then dropped, while cachedAd is kept so show can still
        // use it afterwards.
        LoadListener load = loadListener;
        if (load != null) {
            load.onAdCached(adData);
            loadListener = null;
        }
        LoadListener preload = preloadListener;
        if (preload != null) {
            preload.onAdCached(adData);
            preloadListener = null;
        }
        loading = false;
        waitingForShow = false;
        preloading = false;
    }

    public final void dispatchError(int code, String message) {
        // State and listeners are reset before listeners run, so a listener that calls load again
        // does not find loading still set and keeps the listener it stores.
        resetState();
        LoadListener load = loadListener;
        LoadListener preload = preloadListener;
        clearListeners();
        if (load != null) {
            load.onError(code, message);
        }
        if (preload != null) {
            preload.onError(code, message);
        }
    }

    public final void dispatchLoaded(AdData adData) {
        // Listeners stay stored here, because they still expect a later cached or error callback.
        LoadListener load = loadListener;
        if (load != null) {
            load.onAdLoaded(adData);
        }
        LoadListener preload = preloadListener;
        if (preload != null) {
            preload.onAdLoaded(adData);
        }
    }

    public final void resetState() {
        clicked = false;
        loading = false;
        waitingForShow = false;
        preloading = false;
        // Clearing cachedAd means the next load cannot be answered from cache and must start a new
        // source load.
        cachedAd = null;
    }

    public final void clearListeners() {
        loadListener = null;
        preloadListener = null;
    }

    public boolean checkCache(boolean toShow) {
        // With no ad stored, both load and show treat the cache as unusable; otherwise the ad's
        // own checkCache decides, with toShow selecting which check it applies.
        if (cachedAd == null) {
            return false;
        }
        return cachedAd.checkCache(toShow);
    }

    public boolean isPreloading() {
        return preloading;
    }

    public boolean isWaitingForShow() {
        return waitingForShow;
    }

    public void load(boolean preload, int page, LoadListener listener) {
        // An empty source list fails at once with 10009 and leaves all flags and listeners
        // unchanged.
        if (sourceLoader.getAdSourceList().isEmpty()) { // 未配置任何广告
            listener.onError(10009, "place id not in tian ma config");
            return;
        }
        if (preload) {
            preloading = true;
            preloadListener = listener;
        } else {
            waitingForShow = true;
            // A normal load drops any pending preload listener, so only the latest caller is
            // notified.
            preloadListener = null;
            loadListener = listener;
        }
        // A cache ready for showing gives both callbacks at once; dispatchCached then clears the
        // listeners and flags set just above.
        if (checkCache(true)) {
            Logger2.info("FullScreenAd", slotId + ":FullScreenVideoAdAggregationLoader [loadFullScreenVideoAd] getAdCache success from cache");

            dispatchLoaded(cachedAd);
            dispatchCached(cachedAd);
            return;
        }
        // A loaded but not yet cached ad gives only onAdLoaded; the listener stays stored and
        // receives onAdCached when the in-flight load finishes.
        if (checkCache(false)) {
            Logger2.info("FullScreenAd", slotId + ":FullScreenVideoAdAggregationLoader [loadFullScreenVideoAd] getAdData success from cache");

            dispatchLoaded(cachedAd);
            return;
        }
        // Only the listener was replaced above; the running load will notify it through the
        // dispatch methods.
        if (loading) {
            return;
        }
        // Set before the source load starts, so a repeated call made while it runs returns at the
        // check above.
        loading = true;

        Logger2.info("FullScreenAd", slotId + ":FullScreenVideoAdAggregationLoader [loadFullScreenVideoAd] start, isPreload " + preload);
        AdTracker.getInstance().getLoadTracker().report(slotId, (byte) 1, 0, null);

        sourceLoader.loadFullScreenVideoAd(preload, page, new FullScreenLoadListener(this));
    }

    /** -------------------------------- show -------------------------------------------------- **/

    public void show(Activity activity, AdData adData, FullScreenAdListener fullScreenAdListener, DownloadCallback downloadCallback) {
        // Each of the three guards reports show status 6 with its own code (10007, 10005, 10006),
        // tells the listener if one is given, and shows nothing.
        if (activity == null || activity.isFinishing()) {
            Logger2.error("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] activity is null or isFinishing ");
            AdTracker.getInstance().getShowTracker()
                    .report(slotId, (byte) 6, 10007, null);
            if (fullScreenAdListener != null) {
                fullScreenAdListener.onAdError(10007, "activity is null or isFinishing");
            }
            return;
        }
        // Compared by reference: an equal ad from another load is rejected, as is any ad after
        // resetState has nulled cachedAd.
        if (adData != cachedAd) {
            Logger2.error("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] parameter error");
            AdTracker.getInstance().getShowTracker()
                    .report(slotId, (byte) 6, 10005, null);
            if (fullScreenAdListener != null) {
                fullScreenAdListener.onAdError(10005, "parameter error");
            }
            return;
        }
        if (!checkCache(false)) {
            Logger2.error("FullScreenAd", adData.getAdTitle() + ":FullScreenVideoAdAggregationLoader [showFullScreenVideoAd] full screen video ad data not ready");
            AdTracker.getInstance().getShowTracker()
                    .report(slotId, (byte) 6, 10006, null);
            if (fullScreenAdListener != null) {
                fullScreenAdListener.onAdError(10006, "video ad data not load");
            }
            return;
        }
        // The cast assumes the cached ad is a BaseFullScreenAd; any other AdData implementation
        // throws ClassCastException here.
        final BaseFullScreenAd fullScreenAd = (BaseFullScreenAd) adData;
        fullScreenAd.fetchAdWithDownload(downloadCallback);
        // Both callbacks are attached before showAd, so events raised while the ad is being shown
        // already have a receiver.
        fullScreenAd.fetchAd(new FullScreenShowListener(this, adData, fullScreenAd, fullScreenAdListener));
        AdTracker.getInstance().getShowTracker()
                .report(slotId, (byte) 1, 0, adData);
        fullScreenAd.showAd(activity);
    }

}
