/*
 * Handles full-screen video ads for one placement by delegating to a FullScreenAdLoader built in
 * the constructor. Every load goes through requestFullScreenVideoAd, which wraps the listener in
 * ForwardingLoadListener. Shows wrap the listener in ForwardingAdListener, which reloads through
 * loadAd once the ad closes. loadAd refuses to start while the loader is waiting for a show or is
 * still preloading.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import ad.callback2.AdData;
import ad.callback2.AdRequester;
import ad.callback2.DownloadCallback;
import ad.callback2.FullScreenAdListener;
import ad.callback2.LoadListener;
import ad.loader2.FullScreenAdLoader;
import app.ads.sdk.debug.log.core.AdLog;

public class FullScreenVideoAdLogic implements AdRequester {
    public Context context;
    public String placeId;
    public FullScreenAdLoader fetcher;

    public FullScreenVideoAdLogic(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
        fetcher = new FullScreenAdLoader(context, placeId);
    }

    @Override
    public void preloadAd(int numberOfAdsLoaded, LoadListener listener) {
        // The false fetch flag marks this as a preload; loadAd is the path that passes true.
        requestFullScreenVideoAd(false, numberOfAdsLoaded, listener);
    }

    @Override
    public boolean isReady(boolean checkLoadOrTimeout) {
        // Delegates the freshness check to the loader, which decides what the flag means.
        return fetcher.checkCache(checkLoadOrTimeout);
    }

    @Override
    public void loadAd(int numberOfAdsLoaded, LoadListener listener) {
        // 正在 fetch 广告
        if (fetcher.isWaitingForShow()) {
            AdLog.log("FullScreenAd", new Object[]{
                    placeId + ":FullScreenVideoAdLogic [preloadFullScreenVideoAd] already in fetch full screen video ad"});
            // The caller hears of a refusal only through onError, with 10003 here or 10004 below;
            // with a null listener the refusal is only logged.
            if (listener != null) {
                listener.onError(10003,
                        "already in fetch full screen video ad");
            }
            return;
        }
        // 正在 preload 广告
        if (fetcher.isPreloading()) {
            AdLog.log("FullScreenAd", new Object[]{
                    placeId + ":FullScreenVideoAdLogic [preloadFullScreenVideoAd] already in preload full screen video ad"});
            if (listener != null) {
                listener.onError(10004,
                        "already in preload full screen video ad");
            }
            return;
        }
        requestFullScreenVideoAd(true, numberOfAdsLoaded, listener);
    }

    @Override
    public void show(Activity activity, AdData adData, FullScreenAdListener listener,
                     DownloadCallback downloadCallback) {
        fetcher.show(activity, adData, new ForwardingAdListener(this, listener, adData),
                downloadCallback);
    }

    public final void requestFullScreenVideoAd(boolean fetch, int numberOfAdsLoaded,
                                               LoadListener listener) {
        fetcher.load(fetch, numberOfAdsLoaded, new ForwardingLoadListener(this, listener));
    }

    /**
     * Static accessor that ForwardingAdListener uses to check the context before it reloads.
     */
    public static Context getContext(FullScreenVideoAdLogic adLogic) {
        return adLogic.context;
    }

}
