/*
 * Entry point for full-screen video ads: a lazily created singleton keeps one
 * FullScreenVideoAdLogic per placement id and forwards each request to it after rejecting an empty
 * id. Requests reach a logic through getAdLogic, which creates and caches it on first use, so
 * later calls for the same id share its loader state. showAd takes the placement from the ad
 * itself, so the ad is shown by the logic for the placement it names.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import ad.callback2.AdData;
import ad.callback2.AdManager;
import ad.callback2.AdRequester;
import ad.callback2.DownloadCallback;
import ad.callback2.FullScreenAdListener;
import ad.callback2.LoadListener;
import app.screen.Logger2;

import java.util.HashMap;

public class FullScreenVideoAdManager implements AdManager {
    /**
     * Volatile so that the double-checked locking in getInstance never gives another thread a
     * partly built manager.
     */
    public volatile static FullScreenVideoAdManager instance;
    public Context context;
    /**
     * Read and written only inside the synchronized getAdLogic, because HashMap does no locking of
     * its own.
     */
    public HashMap<String, AdRequester> adLogicsByPlaceId =new HashMap<>();

    public static FullScreenVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (FullScreenVideoAdManager.class) {
                if (instance == null) {
                    instance = new FullScreenVideoAdManager(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    public FullScreenVideoAdManager(Context context) {
        this.context = context;
    }

    @Override
    public void preloadAd(String placeId, int numberOfAdsLoaded, LoadListener listener) {
        // Accepts a null listener and forwards to the logic's loadAd, which first refuses while a
        // fetch or a preload is in progress.
        if (TextUtils.isEmpty(placeId)) {
            if(listener != null) {
                listener.onError(10000,"place id is empty");
            }
            Logger2.log("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [preloadFullScreenVideoAd] placeId is empty");
            return;
        }
        getAdLogic(placeId).loadAd(numberOfAdsLoaded, listener);
    }

    @Override
    public boolean isReady(String placeId, boolean checkLoadOrTimeout) {
        if (TextUtils.isEmpty(placeId)) {
            Logger2.log("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [isFullScreenVideoAdValid] placeId is empty ");
            return false;
        }
        return getAdLogic(placeId).isReady(checkLoadOrTimeout);
    }

    @Override
    public void loadAd(String placeId, int numberOfAdsLoaded, LoadListener listener) {
        // Unlike preloadAd, a null listener here throws, before the placement id is even checked.
        // The call then goes to the logic's preloadAd, which loads without the busy checks.
        if (listener == null) {
            Logger2.log("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [fetchFullScreenVideoAd] listener is null ");
            throw new RuntimeException( placeId + ":FullScreenVideoAdManager [fetchFullScreenVideoAd] listener is null ");
        }

        if (TextUtils.isEmpty(placeId)) {
            listener.onError(10000,"place id is empty");
            Logger2.log("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [fetchFullScreenVideoAd] placeId is empty ");
            return;
        }

        getAdLogic(placeId).preloadAd(numberOfAdsLoaded, listener);
    }

    @Override
    public void showAd(Activity activity, AdData adData, FullScreenAdListener listener) {
        showAd(activity, adData, listener, null);
    }

    @Override
    public void showAd(Activity activity, AdData adData, FullScreenAdListener listener, DownloadCallback downloadCallback) {
        if (adData == null) {
            Logger2.log("FullScreenAd",
                    "FullScreenVideoAdManager [showFullScreenVideoAd] IFullScreenVideoAd is null ");
            if (listener != null)
                listener.onAdError(10001, "IFullScreenVideoAd is null");
            return;
        }

        // For BaseFullScreenAd subclasses the title is the placement id, with null replaced by an
        // empty string, so the ad goes back to the logic for its own placement.
        String placeId = adData.getAdTitle();
        if (TextUtils.isEmpty(placeId)) {
            Logger2.log("FullScreenAd",
                    placeId + ":FullScreenVideoAdManager [showFullScreenVideoAd] placeId is empty ");
            if (listener != null)
                listener.onAdError(10000, "place id is empty");
            return;
        }

        getAdLogic(placeId).show(activity, adData, listener,downloadCallback);
    }

    /**
     * Builds a logic with this manager's application context the first time an id is requested.
     * Being synchronized, it stops two threads from creating two logics for the same id.
     */
    public final synchronized AdRequester getAdLogic(String placeId) {
        AdRequester adRequester = adLogicsByPlaceId.get(placeId);
        if (adRequester == null) {
            adRequester = new app.ads.fullscreen.FullScreenVideoAdLogic(context, placeId);
            adLogicsByPlaceId.put(placeId, adRequester);
        }
        return adRequester;
    }
}
