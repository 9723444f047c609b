/*
 * Serves interstitial ads for one place id. loadAd records a normal or preload listener and
 * answers from the cached ad when it passes canShow. Otherwise it starts one request through
 * AdLoaderHelper, which tries the configured sources and reports back through the anonymous
 * listener. A successful load fills adCache and dispatchAd hands the ad to the waiting listeners,
 * while a failure goes through dispatchError, which clears state and the cache. Calls made while a
 * request is in flight only register their listener, and showInterstitialAd will only show the ad
 * that is currently cached.
 */
package ad.interstitial.aggregation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;
import ad.interstitial.api.IInterstitialShowListener;
import ad.interstitial.platform.BaseInterstitialAd;
import ad.interstitial.request.AdLoaderHelper;
import app.screen.Logger2;

/**
 * 各家广告处理类，加载、展示、缓存
 */
public class AdAggregationLoader {
    /**
     * Main-looper handler shared with AdLoaderHelper and every request task; results, errors and
     * timeouts are posted to it, so load listeners run on the main thread.
     */
    private Handler handler;
    /**
     * True from the start of a request until its success or until dispatchError resets it; while
     * set, loadAd starts no second request.
     */
    volatile boolean loading;
    /**
     * These two flags are set when a load of that kind is asked for, and only reset clears them,
     * so they stay true after a successful dispatch.
     */
    private volatile boolean pendingPreload;
    private volatile boolean pendingNormal;
    private IInterstitialLoadListener normalCallback;
    private IInterstitialLoadListener preloadCallback;
    /**
     * Last loaded ad; showInterstitialAd accepts only this exact instance, and dispatchError drops
     * it.
     */
    IInterstitialAd adCache;
    String placeId;
    AdLoaderHelper adRequestHelper;
    private Activity activity;

    public AdAggregationLoader(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
        handler = new Handler(Looper.getMainLooper());
        adRequestHelper = new AdLoaderHelper(activity, placeId, handler);
    }

    /**
     * Clears request state and the cached ad but keeps both callbacks. dispatchError drops the
     * callbacks itself, before notifying them.
     */
    void reset() {
        loading = false;
        pendingNormal = false;
        pendingPreload = false;
        adCache = null;
    }


    void clearCallbacks() {
        normalCallback = null;
        preloadCallback = null;
    }

    public boolean isPendingPreload() {
        return pendingPreload;
    }

    public boolean isPendingNormal() {
        return pendingNormal;
    }

    /**
     * Returns false when nothing is cached, otherwise whatever the cached ad's canShow returns for
     * allowExpired.
     */
    public boolean showCachedAd(boolean allowExpired) {
        if (adCache == null) {
            return false;
        }
        return adCache.canShow(allowExpired);
    }

    public void loadAd(boolean isPreload, IInterstitialLoadListener callback) {
        // getAdSourcesList rebuilds an empty source list first, so sources configured after
        // construction are picked up; with still no sources the listener gets 10009 at once and no
        // state changes.
        boolean enabled = !adRequestHelper.getAdSourcesList().isEmpty();
        if (!enabled) {
            callback.onError(10009, "place id not in tian ma config");
            return;
        }
        if (isPreload) {
            pendingPreload = true;
            preloadCallback = callback;
        } else {
            pendingNormal = true;
            normalCallback = callback;
            // A normal load drops any earlier preload listener, so only the normal listener hears
            // this result, whereas a later preload keeps an earlier normal listener.
            preloadCallback = null;
        }
        // The cache is tried with allowExpired true, then false; a success on either check hands
        // the cached ad to the listeners and starts no request.
        boolean cachedAd = showCachedAd(true);
        if (cachedAd) {
            Logger2.info(placeId + ":AdAggregationLoader [loadAd] getAdCache success from cache");
            dispatchAd(adCache);
            return;
        }
        boolean cachedAdAll = showCachedAd(false);
        if (cachedAdAll) {
            Logger2.info(placeId + ":AdAggregationLoader [loadAd] getAdData success from cache");
            dispatchAd(adCache);
            return;
        }
        // A request is already in flight, so the listener just registered will be told by that
        // request's dispatch.
        if (loading) {
            return;
        }
        loading = true;
        //开始请求广告
        Logger2.info(placeId + ":AdAggregationLoader [loadAd] start, isPreload " + isPreload);
        // These callbacks arrive through the main-looper handler; onError comes only from the last
        // source tried, because failures of earlier sources just move on to the next one.
        adRequestHelper.loadAd(isPreload, new IInterstitialLoadListener() {
            @Override
            public void onAdLoad(IInterstitialAd ad) {
                Logger2.info(placeId + ":AdAggregationLoader [onAdLoad] success");
                loading = false;
                // The ad is cached before dispatch so a listener can pass it straight to
                // showInterstitialAd, which requires ad == adCache.
                adCache = ad;
                dispatchAd(ad);

            }

            @Override
            public void onError(int code, String message) {
                Logger2.info(placeId + ":AdAggregationLoader [onError] message:" + message + ", code:" + code);
                if (code == 10008) {
                    reset();
                }
                // dispatchError always resets state, including the cache, and drops both
                // callbacks before it tells them, so each listener hears about a failure once.
                dispatchError(code, message);
            }
        });

    }
    /**
     * ad must be non-null because getPlaceId is called before any check. The checks run in order,
     * and each failure goes to the show listener, if any: 10007 for a missing or finishing
     * activity, 10005 when ad is not the cached instance, 10006 when the cached ad fails
     * canShow(false).
     */
    public void showInterstitialAd(Activity activity, IInterstitialAd ad, IInterstitialShowListener interstitialShowListener) {
        Logger2.log(ad.getPlaceId() + ":InterstitialAdManager [showInterstitialAd]");
        if (activity == null || activity.isFinishing()) {
            Logger2.log(ad.getPlaceId() + ":InterstitialAdManager [showInterstitialAd] activity is null or isFinishing ");
            if (interstitialShowListener != null) {
                interstitialShowListener.onAdError(10007, "activity is null or isFinishing");
            }
            return;
        }
        if (ad != adCache) {
            Logger2.log(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] parameter error");
            if (interstitialShowListener != null) {
                interstitialShowListener.onAdError(10005, "parameter error");
            }
            return;
        }
        // 检测广告的有效性
        boolean dataCanUse = showCachedAd(false);
        // 如果广告失效，触发失败的回调
        if (!dataCanUse) {
            Logger2.log(ad.getPlaceId() + ":InterstitialAdAggregationLoader [showInterstitialAd] reward video ad data not ready");
            if (interstitialShowListener != null) {
                interstitialShowListener.onAdError(10006, "video ad data not load");
            }
            return;
        }
        // The cast requires the cached ad to be a BaseInterstitialAd.
        BaseInterstitialAd baseInterstitialAd = (BaseInterstitialAd) ad;
        baseInterstitialAd.setShowListener(new AggregationShowListener(this, ad, interstitialShowListener));
        baseInterstitialAd.show(activity);

    }
    /**
     * The normal listener is called first, then the preload listener. Both are dropped on a
     * successful dispatch.
     */
    void dispatchAd(IInterstitialAd ad) {
        // Listeners are copied and cleared before either is called, so a listener that calls
        // loadAd from inside onAdLoad registers afresh instead of being wiped afterwards.
        IInterstitialLoadListener normal = normalCallback;
        IInterstitialLoadListener preload = preloadCallback;
        clearCallbacks();
        //正常回调
        if (normal != null) {
            normal.onAdLoad(ad);
        }

        //预请求回调
        if (preload != null) {
            preload.onAdLoad(ad);
        }
    }
    void dispatchError(int code, String message) {
        // reset leaves the listener fields untouched, so reading them after it still finds the
        // listeners to notify.
        reset();
        IInterstitialLoadListener normal = normalCallback;
        IInterstitialLoadListener preload = preloadCallback;
        clearCallbacks();
        if (normal != null) {
            normal.onError(code, message);
        }
        if (preload != null) {
            preload.onError(code, message);
        }
    }
}
