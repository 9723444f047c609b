/*
 * Manages rewarded video for one place id by delegating to a RewardVideoAggregationLoader.
 * Listeners are wrapped in forwarders: load callbacks pass straight through, while the show
 * listener also triggers another load when the ad closes.
 */
package ad.reward.video;

import android.app.Activity;
import android.content.Context;

import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.api.RewardAdManager;
import e.f.ad.reward.platform.RewardVideoAggregationLoader;
import app.ads.sdk.debug.log.core.AdLog;

public class RewardVideoAdLogic implements RewardAdManager {
    public Context context;
    public String placeId;
    public RewardVideoAggregationLoader loader;

    public RewardVideoAdLogic(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
        this.loader = new RewardVideoAggregationLoader(context, placeId);
    }

    /**
     * Starts a load with isShow false, skipping the in-progress checks that loadAd makes.
     */
    @Override
    public void preloadAd(int timeout, RewardAdLoadListener listener) {
        //加载视频
        loadRewardVideoAd(false, timeout, listener);
    }

    /**
     * Rejects with 10003 while the loader reports a fetch in progress, or with 10004 while it
     * reports a preload, before starting a load with isShow true. A null listener is simply not
     * told of the rejection.
     */
    @Override
    public void loadAd(int timeout, RewardAdLoadListener listener) {
        if (loader.isDataRequested()) {
            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdLogic [preloadRewardVideoAd] already in fetch reward video ad");
            if (listener != null) {
                listener.onError(10003, "already in fetch reward video ad");
            }
            return;
        }

        if (loader.isCacheRequested()) {
            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdLogic [preloadRewardVideoAd] already in preload reward video ad");
            if (listener != null) {
                listener.onError(10004, "already in preload reward video ad");
            }
            return;
        }

        //加载视频
        loadRewardVideoAd(true, timeout, listener);
    }

    /**
     * Both entry points end here, and the forwarder lets the listener be null.
     */
    public final void loadRewardVideoAd(boolean isShow, int timeout, RewardAdLoadListener listener) {
        loader.loadAd(isShow, timeout, new RewardVideoListenerForwarder(this, listener));
    }

    @Override
    public boolean isAvailable(boolean checkTimeout) {
        return loader.isCachedAdReady(checkTimeout);
    }

    @Override
    public void showAd(Activity activity, RewardAd rewardAd, RewardAdListener listener, DownloadListener2 downloadListener) {
        loader.showAd(activity, rewardAd, new RewardVideoForwarder(this, listener, rewardAd), downloadListener);
    }
}
