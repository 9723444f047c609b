/*
 * Process-wide entry point that checks place ids and routes preload, fetch and show calls to one
 * IInterstitialLogic per place id. Logics are created lazily in getLogic and kept in a map for the
 * life of the singleton, so state such as pending loads is shared by every caller using the same
 * place id. Show requests find their logic through the ad's own place id.
 */
package ad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;
import ad.interstitial.api.IInterstitialLogic;
import ad.interstitial.api.IInterstitialManager;
import ad.interstitial.api.IInterstitialShowListener;
import app.screen.Logger2;

public class InterstitialAdManager implements IInterstitialManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    public static volatile InterstitialAdManager instance;
    public HashMap<String, IInterstitialLogic> logics;

    public InterstitialAdManager() {
        logics = new HashMap<>();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty place id fails with 10000; the listener is optional here.
     */
    @Override
    public void preloadAd(Activity activity, String placeId, IInterstitialLoadListener listener) {
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) listener.onError(10000, "place id is empty");
            Logger2.debug(placeId + ":InterstitialAdManager [preloadInterstitialAd] placeId is empty");
            return;
        }
        getLogic(activity, placeId).preloadAd(activity, listener);
    }

    /**
     * Requires a listener and throws a RuntimeException without one, checked before the place id;
     * an empty place id then reports 10000.
     */
    @Override
    public void fetchAd(Activity activity, String placeId, IInterstitialLoadListener listener) {
        if (listener == null) {
            Logger2.debug(placeId + ":RewardVideoAdManager [fetchInterstitialAd] listener is null ");
            throw new RuntimeException(placeId + "RewardVideoAdManager [fetchInterstitialAd] listener is null");
        }
        if (TextUtils.isEmpty(placeId)) {
            listener.onError(10000, "place id is empty");
            Logger2.debug(placeId + ":RewardVideoAdManager [fetchInterstitialAd] placeId is empty ");
            return;
        }
        getLogic(activity, placeId).fetchAd(activity, listener);
    }

    /**
     * A null ad reports 10001 and an ad with an empty place id reports 10000, both only to a
     * non-null listener.
     */
    @Override
    public void showAd(Activity activity, IInterstitialAd ad, IInterstitialShowListener listener) {
        if (ad == null) {
            Logger2.debug("RewardVideoAdManager [showInterstitialAd] IRewardVideoAd is null ");
            if (listener != null) listener.onAdError(10001, "IInterstitialAd is null");
            return;
        }
        String placeId = ad.getPlaceId();
        if (TextUtils.isEmpty(placeId)) {
            Logger2.debug(placeId + ":RewardVideoAdManager [showInterstitialAd] placeId is empty ");
            if (listener != null) listener.onAdError(10000, "place id is empty");
            return;
        }
        getLogic(activity, placeId).showAd(activity, ad, listener);
    }

    /**
     * Synchronized so two threads asking for a new place id cannot both create a logic. The first
     * caller's activity is the one the new logic keeps; later activities for that place id are
     * passed only per call.
     */
    public final synchronized IInterstitialLogic getLogic(Activity activity, String placeId) {
        IInterstitialLogic logic = logics.get(placeId);
        if (logic == null) {
            logic = new InterstitialAdLogic(activity, placeId);
            logics.put(placeId, logic);
        }
        return logic;
    }
}
