/*
 * Coordinates reward video loading and showing for one place id, between callers and a
 * RewardVideoSourceLoader that tries ad sources in turn. loadAd stores the caller as the data
 * listener for a normal load or as the cache listener for a preload. It answers from the cached ad
 * when it can, and otherwise starts one source-loader run, guarded by the loading flag. showAd
 * plays only the exact ad object held in cachedAd, and only once that ad reports it can show.
 */
package e.f.ad.reward.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.base.BaseRewardAd;
import reward.video.request.RewardVideoSourceLoader;
import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.stat.AdTracker;

public class RewardVideoAggregationLoader {

	public String placeId;
	public Context context;
	public RewardVideoSourceLoader configLoader;

	/**
	 * Listener of the current normal load; a new normal load replaces it and drops any cache
	 * listener.
	 */
	public RewardAdLoadListener dataListener;
	/**
	 * Listener of a pending preload; it is kept until a normal load, finishAd or reportError
	 * clears it.
	 */
	public RewardAdLoadListener cacheListener;
	public Handler mainHandler;
	/**
	 * True while a source-loader run is in flight, so later loadAd calls only register their
	 * listener instead of starting another run.
	 */
	public volatile boolean loading;
	public volatile boolean cacheRequested;
	public volatile boolean dataRequested;
	/**
	 * Ad held for showing; it is set through setCachedAdOf and cleared by resetState, and showAd
	 * compares against it by identity.
	 */
	public RewardAd cachedAd;

	public RewardVideoAggregationLoader(Context context, String placeId) {
		this.context = context;
		this.placeId = placeId;
		// Handler on the main looper; the source loader posts listener callbacks through it, so
		// results arrive on the main thread.
		mainHandler = new Handler(Looper.getMainLooper());
		configLoader = new RewardVideoSourceLoader(context, placeId, mainHandler);
	}

	// Accessors used by the listener classes of this package
	public static String getPlaceIdOf(RewardVideoAggregationLoader loader) {
		return loader.placeId;
	}

	public static RewardAd getCachedAdOf(RewardVideoAggregationLoader loader) {
		return loader.cachedAd;
	}

	public static void finishAdOf(RewardVideoAggregationLoader loader, RewardAd ad) {
		loader.finishAd(ad);
	}

	public static void resetStateOf(RewardVideoAggregationLoader loader) {
		loader.resetState();
	}

	public static void clearListenersOf(RewardVideoAggregationLoader loader) {
		loader.clearListeners();
	}

	public static void reportErrorOf(RewardVideoAggregationLoader loader, int errorCode, String message) {
		loader.reportError(errorCode, message);
	}

	public static void notifyLoadedOf(RewardVideoAggregationLoader loader, RewardAd ad) {
		loader.notifyLoaded(ad);
	}

	public static RewardVideoSourceLoader getConfigLoaderOf(RewardVideoAggregationLoader loader) {
		return loader.configLoader;
	}

	/**
	 * Returns the stored ad so a caller can assign it and use it in one expression.
	 */
	public static RewardAd setCachedAdOf(RewardVideoAggregationLoader loader, RewardAd ad) {
		loader.cachedAd = ad;
		return ad;
	}

	/**
	 * Clears the flags and cachedAd but leaves both listeners registered.
	 */
	public final void resetState() {
		loading = false;
		dataRequested = false;
		cacheRequested = false;
		cachedAd = null;
	}

	public final void clearListeners() {
		dataListener = null;
		cacheListener = null;
	}

	/**
	 * Sends onCached to each listener once, drops it and ends the load; cachedAd is kept so the ad
	 * can still be shown.
	 */
	public final void finishAd(final RewardAd ad) {
		if (dataListener != null) {
			dataListener.onCached(ad);
			dataListener = null;
		}

		if (cacheListener != null) {
			cacheListener.onCached(ad);
			cacheListener = null;
		}
		loading = false;
		dataRequested = false;
		cacheRequested = false;
	}

	/**
	 * Flags, the cached ad and both listeners are cleared before the listeners are told, so each
	 * hears the error once and a listener that loads again keeps the listener it stores.
	 */
	public final void reportError(int errorCode, String message) {
		resetState();
		RewardAdLoadListener data = dataListener;
		RewardAdLoadListener cache = cacheListener;
		clearListeners();
		if (data != null) {
			data.onError(errorCode, message);
		}

		if (cache != null) {
			cache.onError(errorCode, message);
		}
	}

	/**
	 * Calls onLoaded on both listeners but keeps them registered, so a later finishAd or
	 * reportError still reaches them.
	 */
	public final void notifyLoaded(RewardAd ad) {
		if (dataListener != null) {
			dataListener.onLoaded(ad);
		}

		if (cacheListener != null) {
			cacheListener.onLoaded(ad);
		}
	}

	public boolean isCachedAdReady(boolean isOverdueValid) {
		return cachedAd != null && cachedAd.canShow(isOverdueValid);
	}

	public boolean isDataRequested() {
		return dataRequested;
	}

	public boolean isCacheRequested() {
		return cacheRequested;
	}

	/**
	 * An empty source list fails at once with 10009 and stores no listener.
	 */
	public void loadAd(boolean isPreload, int adPosition, RewardAdLoadListener listener) {

		if (configLoader.getSources().isEmpty()) {
			listener.onError(10009, "place id not in tian ma config");
			return;
		}

		// A preload only adds a cache listener. A normal load takes over the data listener and
		// drops the cache listener, so a preload waiting behind it is no longer told.
		if (isPreload) {
			cacheRequested = true;
			cacheListener = listener;
		} else {
			dataRequested = true;
			dataListener = listener;
			cacheListener = null;
		}

		// If the cached ad passes canShow(true), both listeners get onLoaded and then onCached,
		// and the flags are reset; no source load starts.
		if (isCachedAdReady(true)) {
			AdLog.logMessage("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] getAdCache success from cache");
			//手动调用notify
			notifyLoaded(cachedAd);
			finishAd(cachedAd);
			return;
		}

		// If it passes only canShow(false), listeners get onLoaded but stay registered and the
		// flags stay set, because no onCached follows here.
		if (isCachedAdReady(false)) {
			AdLog.logMessage("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] getAdData success from cache");
			notifyLoaded(cachedAd);
			return;
		}

		// A run is already in flight; the listener just stored is told when that run ends.
		if (loading) {
			return;
		}

		loading = true;
		AdLog.logMessage("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] start, isPreload " + isPreload);
		AdTracker.getInstance().getLoadTracker().track(placeId, (byte) 1, 0, null);
		configLoader.loadAd(isPreload, adPosition, new AggregationLoadListener(this));
	}

	/**
	 * Checks run in this order: a live activity (10007), the ad being the cached one (10005), the
	 * cached ad being able to show (10006). Each failure is tracked and, if a callback exists,
	 * reported to it.
	 */
	public void showAd(Activity activity, final RewardAd ad, final RewardAdListener callback, final DownloadListener2 downloadListener) {
		if (activity == null || activity.isFinishing()) {
			AdLog.logValues("RewardVideoAd", new Object[]{ad.getAdId() + ":RewardVideoAdManager [showRewardVideoAd] activity is null or isFinishing "});
			AdTracker.getInstance().getShowTracker().track(placeId, (byte) 6, 10007, null);

			if (callback != null) {
				callback.onAdError(10007, "activity is null or isFinishing");
			}

			return;
		}


		if (ad != cachedAd) {
			AdLog.logValues("RewardVideoAd", new Object[]{ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] parameter error"});
			AdTracker.getInstance().getShowTracker().track(placeId, (byte) 6, 10005, null);

			if (callback != null) {
				callback.onAdError(10005, "parameter error");
			}

			return;
		}

		if (!isCachedAdReady(false)) {
			AdLog.logValues("RewardVideoAd", new Object[]{ad.getAdId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] reward video ad data not ready"});
			AdTracker.getInstance().getShowTracker().track(placeId, (byte) 6, 10006, null);

			if (callback != null) {
				callback.onAdError(10006, "video ad data not load");
			}

			return;
		}


		// The download listener and a ShowListener around the callback are set before show is
		// called.
		BaseRewardAd vAd = (BaseRewardAd) ad;
		vAd.bindDownloadListener(downloadListener);
		vAd.setListener(new ShowListener(this, ad, callback));

		AdTracker.getInstance().getShowTracker().track(placeId, (byte) 1, 0, ad);
		vAd.show(activity);
	}

}
