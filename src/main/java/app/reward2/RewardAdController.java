/*
 * Loads and shows a reward video while a loading view is visible. loadRewardVideo checks the
 * network, the activity state, the position id and the platform. It then shows the view only when
 * no ad is ready yet, starts a five-second timer and asks the platform to load. RewardLoadCallback
 * then stops the timer and either shows the ad or hides the view on error.
 */
package app.reward2;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.special.base.application.BaseApplication;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import e.f.ad.reward.api.RewardAdPlatform;
import app.report2.IncentiveVideoReport;
import app.screen.Logger;
import app.screen.NetworkUtils;

public class RewardAdController {
    /**
     * Read once when the class loads. An empty id makes loadRewardVideo return without loading.
     */
    public static final String adPositionId = AdPosition.getRewardVideoPositionId();
    public CountDownTimer timer;
    public View view;

    public RewardAdController(View view) {
        this.view = view;
        // Hides the loading view if no ad callback arrives within five seconds.
        timer = new RewardCountdown(this, 5000, 1000);
    }

    public static void hideViewFor(RewardAdController controller) {
        controller.hideView();
    }

    public static void stopTimerFor(RewardAdController controller) {
        controller.cancelTimer();
    }

    public final void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void showView() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After release, hideView and showView do nothing because view is null. A later load creates a
     * new timer.
     */
    public void release() {
        view = null;
        cancelTimer();
    }

    public static byte getReportCode(RewardAdController controller,int scene) {
        return controller.toReportCode(scene);
    }

    public void loadRewardVideo(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(adPositionId)) {
                return;
            }
            RewardAdPlatform adPlatform =  AdManager.getRewardAdPlatform();
            if (adPlatform == null) {
                Logger.error("RewardVideo","激励视频错误初始化失败");
                return;
            }
            if (!adPlatform.checkAvailable(adPositionId, true)) {
                showView();
            }
            // cancelTimer sets the timer to null, so each load after an earlier one finished or
            // failed builds a fresh countdown.
            if (timer == null) {
                timer = new RewardCountdown(this, 5000, 1000);
            }
            timer.start();
            IncentiveVideoReport.report((byte) 1, toReportCode(4));
            AdManager.getRewardAdPlatform().loadAd(adPositionId, 1, new RewardLoadCallback(this, activity));
        }
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only scene 4 maps to 15; any other scene gives 0.
     */
    public final byte toReportCode(int scene) {
        if (scene != 4) {
            return 0;
        }
        return 15;
    }
}
