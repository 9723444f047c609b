/*
 * Handles the result of a rewarded load started by RewardAdManager.show: a non-null ad is
 * announced with onProgress and shown through a RewardShowListener, while a null ad or a load
 * error ends the request with a result code. Both failure paths set the manager's shown flag to
 * true, which keeps RewardTimeoutTask from reporting the same request again.
 */
package ads.video;

import android.app.Activity;

import app.ads.sdk.AdManager;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;
import app.screen.Logger;
import assistant.report.VideoAdShowReport;
import assistant.menu.api.MenuCallback;

/**
 * 激励广告请求加载监听
 */
public class RewardLoadListener implements RewardAdLoadListener {

    public final RewardAdManager manager;
    public final MenuCallback listener;
    public final int posId;
    public final Activity activity;

    public RewardLoadListener(RewardAdManager manager, MenuCallback listener, int posId, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.posId = posId;
        this.activity = activity;
    }

    @Override
    public void onLoaded(RewardAd ad) {
        Logger.log("Desktop_assistant", "实时加载广告成功！！！！！");
        // A null ad ends the request with 50000 "no ad". The shown flag is set so the
        // pending timeout does not report again.
        if (ad == null) {
            RewardAdManager.setAdShown(manager, true);
            if (listener != null) {
                listener.onResult(50000, "no ad");
            }
            return;
        }
        if (listener != null) {
            listener.onProgress(ad.getAdSource());
        }
        AdManager.getRewardManager().showAd(activity, ad, new RewardShowListener(this, ad));
    }

    @Override
    public void onCached(RewardAd ad) {
        // Caching only logs; the ad is shown from onLoaded.
        Logger.log("Desktop_assistant", "实时加载广告缓存成功！！！！！");
    }

    @Override
    public void onError(int error, String errorMsg) {
        // The flag is set before the callback so the timeout posted in show treats the request as
        // finished.
        RewardAdManager.setAdShown(manager, true);
        if (listener != null) {
            listener.onResult(error, errorMsg);
        }
        // Unlike the null-ad path, a load error is reported even when no callback was given.
        VideoAdShowReport.report(manager.getReporter(), 7, error, 0, posId);
    }
}
