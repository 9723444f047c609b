/*
 * Handles the result of a rewarded preload started by RewardAdManager.setListener: a cached ad
 * leads to onStop and a failed load to onStart on the lifecycle listener, and each outcome is
 * logged first.
 */
package ads.video;

import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import app.screen.Logger;
import assistant.menu.api.LifecycleListener;

/**
 * 激励广告预加载
 */
public class RewardPreloadListener implements RewardAdLoadListener {

    public final RewardAdManager manager;
    public final LifecycleListener listener;

    public RewardPreloadListener(RewardAdManager manager, LifecycleListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onLoaded(RewardAd ad) {

    }

    @Override
    public void onError(int error, String errorMsg) {
        Logger.log("Desktop_assistant", "============= 激励视频预加载广告失败 =============");
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCached(RewardAd ad) {
        Logger.log("Desktop_assistant", "============= 激励视频预加载广告成功 =============");
        if (listener != null) {
            listener.onStop();
        }
    }
}
