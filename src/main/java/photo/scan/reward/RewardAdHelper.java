/*
 * Shows a reward video for an Activity while toggling a placeholder view and running a 5-second
 * timeout. showRewardAd checks network, activity, unit id and platform, shows the view if no ad is
 * cached, starts the timer and loads through a RewardAdLoader. The loader and callbacks use the
 * static helpers to stop the timer and hide the view, and the timer hides it if loading outlasts 5
 * seconds. After release the view is null, so hide and show do nothing.
 */
package photo.scan.reward;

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

public class RewardAdHelper {

    private View view;
    private CountDownTimer timeoutTimer;

    private static final String adUnitId = AdPosition.getRewardUnitId();

    public RewardAdHelper(View contentView) {
        view = contentView;
        timeoutTimer = new AdTimeoutTimer(RewardAdHelper.this, 5_000, 1_000);
    }

    public void release() {
        view = null;
        cancelTimer();
    }

    public void showRewardAd(Activity activity) {
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        RewardAdPlatform rewardPlatform = AdManager.getRewardPlatform();
        if (rewardPlatform == null) {
            Logger.error("sxy", "激励视频错误初始化失败");
            return;
        }
        // With an ad already cached, the view is left unchanged.
        boolean hasCache = rewardPlatform.checkAvailable(adUnitId, true);
        if (!hasCache) {
            showView();
        }

        // cancelTimer drops the timer, so a fresh one is built for any load after a cancel or
        // release.
        if (timeoutTimer == null) {
            timeoutTimer = new AdTimeoutTimer(RewardAdHelper.this, 5_000, 1_000);
        }
        timeoutTimer.start();
        IncentiveVideoReport.report((byte) 1, getRewardType(5));
        AdManager.getRewardPlatform().loadAd(adUnitId, 1, new RewardAdLoader(RewardAdHelper.this, activity));
    }

    /**
     * Maps 5 to 14 and any other value to 0.
     */
    public final byte getRewardType(int type) {
        switch (type) {
            case 5:
                return 14;
            default:
                return 0;
        }
    }

    public final void cancelTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public final void hideView() {
        View view = this.view;
        if (view == null) {
            return;
        }

        view.setVisibility(View.GONE);
    }

    public final void showView() {
        View view = this.view;
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
    }

    public static byte getRewardTypeOf(RewardAdHelper helper, int rewardType) {
        return helper.getRewardType(rewardType);
    }

    public static void cancelTimerOf(RewardAdHelper helper) {
        helper.cancelTimer();
    }

    public static void hideViewOf(RewardAdHelper helper) {
        helper.hideView();
    }
}
