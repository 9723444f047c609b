/*
 * Entry point for rewarded video, where one lazily created instance keeps a RewardVideoAdLogic per
 * place id and checks arguments before delegating to it. Each public method validates the place
 * id, with error 10000 for an empty one, and then routes to the logic from getLogic. preloadAd
 * here calls the logic's loadAd, which rejects overlapping requests. loadAd here calls the logic's
 * preloadAd, which does not.
 */
package ad.reward.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.api.RewardAdManager;
import e.f.ad.reward.api.RewardAdPlatform;
import app.ads.sdk.debug.log.core.AdLog;

import java.util.HashMap;

public class RewardVideoAdManager implements RewardAdPlatform {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile RewardVideoAdManager instance;

    /**
     * Holds one logic per place id, created on first use and never removed, and guarded by
     * getLogic's lock.
     */
    public HashMap<String, RewardAdManager> loaders = new HashMap<>();
    public Context context;

    public RewardVideoAdManager(Context context) {
        this.context = context;
    }

    /**
     * The unsynchronized first check avoids taking the class lock once the instance exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void preloadAd(String placeId, int timeout, RewardAdLoadListener listener) {
        // An empty or null place id reports 10000 to a non-null listener and creates no logic.
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onError(10000, "place id is empty");
            }

            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdManager [preloadFullScreenVideoAd] placeId is empty");
            return;
        }

        getLogic(placeId).loadAd(timeout, listener);
    }

    /**
     * 判断placeId对应的广告加载器加载的广告是否可用
     * <p>
     * 建议在播放前调用该方法检查广告是否可用
     * </p>
     *
     * @param placeId     placeId
     * @param checkExpire 是否检查时效
     * @return true表示该广告可用
     */
    @Override
    public boolean checkAvailable(String placeId, boolean checkExpire) {
        if (TextUtils.isEmpty(placeId)) {
            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdManager [isRewardVideoAdValid] placeId is empty ");
            return false;
        }

        // Delegates to the aggregation loader's cached-ad check, passing checkExpire through as
        // its timeout flag.
        return getLogic(placeId).isAvailable(checkExpire);
    }

    @Override
    public void loadAd(String placeId, int timeout, RewardAdLoadListener listener) {
        // Unlike preloadAd, a null listener here throws, and it does so before the place id is
        // checked.
        if (listener == null) {
            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdManager [fetchRewardVideoAd] listener is null ");
            throw new RuntimeException(placeId + "RewardVideoAdManager [fetchRewardVideoAd] listener is null");
        }

        if (TextUtils.isEmpty(placeId)) {
            listener.onError(10000, "place id is empty");
            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdManager [fetchRewardVideoAd] placeId is empty ");
            return;
        }

        getLogic(placeId).preloadAd(timeout, listener);
    }

    @Override
    public void showAd(Activity activity, RewardAd rewardAd, RewardAdListener listener) {
        showAd(activity, rewardAd, listener, null);
    }

    /**
     * 展示{@code activity}上面的激励视频广告
     *
     * @param activity     要展示激励视频广告的Activity
     * @param listener     广告播放过程的回调
     * @param rewardAd     要播放的广告
     * @param outerListener 下载状态监听
     */
    public void showAd(Activity activity, RewardAd rewardAd, RewardAdListener listener, DownloadListener2 outerListener) {
        // Reports 10001 when there is no ad. The place id is then taken from the ad itself, not
        // from the caller.
        if (rewardAd == null) {
            AdLog.debug("RewardVideoAd", "RewardVideoAdManager [showRewardVideoAd] IRewardVideoAd is null ");
            if (listener != null) {
                listener.onAdError(10001, "IRewardVideoAd is null");
            }

            return;
        }

        String placeId = rewardAd.getAdId();
        if (TextUtils.isEmpty(placeId)) {
            AdLog.debug("RewardVideoAd", placeId + ":RewardVideoAdManager [showRewardVideoAd] placeId is empty ");
            if (listener != null) {
                listener.onAdError(10000, "place id is empty");
            }

            return;
        }

        getLogic(placeId).showAd(activity, rewardAd, listener, outerListener);
    }

    /**
     * Synchronized so concurrent callers cannot create two logics for one place id or corrupt the
     * HashMap.
     */
    public final synchronized RewardAdManager getLogic(String placeId) {
        RewardAdManager loader = loaders.get(placeId);
        if (loader == null) {
            loader = new RewardVideoAdLogic(context, placeId);
            loaders.put(placeId, loader);
        }

        return loader;
    }
}
