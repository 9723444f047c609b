/*
 * Starts a reward-video request. It checks the activity, the position id and the ad platform in
 * turn, failing the listener on the first one missing. When no ad is ready it shows a waiting tip
 * on the home screen, then reports action 1 and asks the platform to load one ad.
 * RewardLoadCallback takes the load result, hides the tip and shows the ad. fromType sets both the
 * tip text and the scene byte sent with every report in the flow, and one shared instance is
 * created lazily.
 */
package app.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.special.home.HomeActivity;
import com.special.home.R;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import e.f.ad.reward.api.RewardAdPlatform;
import app.home.list.MainFragment;
import app.report2.IncentiveVideoReport;
import app.reward.callback.RewardResultListener;
import app.screen.Logger;

/**
 * 激励视频接入
 */

public class RewardVideoManager {

    /**
     * Read once when the class initializes; if it is empty, every request fails at the position-id
     * check.
     */
    public static final String posId = AdPosition.getRewardVideoPosId();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * volatile so the double-checked getInstance sees a fully built instance from any thread.
     */
    public static volatile RewardVideoManager instance;

    /**
     * Static accessor the callback classes use to get the scene byte for their request.
     */
    public static byte getTipTypeOf(RewardVideoManager manager, int fromType) {
        return manager.getTipType(fromType);
    }

    public static RewardVideoManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    public void requestRewardVideo(Activity activity, int fromType, View bindView, RewardResultListener callback) {
        // callback is used here without a null check, so callers must pass a listener.
        if (activity == null || activity.isFinishing()) {
            callback.onFail("activity is null");
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            callback.onFail(" posid is null");
            return;
        }
        RewardAdPlatform rewardAdPlatform = AdManager.getRewardAdPlatform();
        if (rewardAdPlatform == null) {
            Logger.log("sxy", "激励视频错误初始化失败");
            callback.onFail("激励视频错误初始化失败");
            return;
        }
        boolean adReady = rewardAdPlatform.checkAvailable(posId, true);
        // The tip is shown only when no ad is ready yet. For a fromType other than 5 or 6 the tip
        // text is empty.
        if (!adReady) {
            showRewardTip(activity, getTipText(activity, fromType));
        }
        IncentiveVideoReport.report((byte) 1, getTipType(fromType));
        // Requests one ad. The callback keeps this manager so later stages can hide the tip and
        // compute the scene.
        AdManager.getRewardAdPlatform().loadAd(posId, 1, new RewardLoadCallback(this, activity, callback, fromType));
    }

    public final void showRewardTip(Activity activity, String tipText) {
        // Tips appear only when the activity is HomeActivity and its current fragment is
        // MainFragment; otherwise nothing happens. hideRewardTip follows the same rule.
        if (activity instanceof HomeActivity) {
            Fragment fragment = ((HomeActivity) activity).getCurrentFragment();
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).showRewardVideoTips(tipText);
            }
        }
    }

    public final void hideRewardTip(Activity activity) {
        if (activity instanceof HomeActivity) {
            Fragment fragment = ((HomeActivity) activity).getCurrentFragment();
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).hideRewardVideoTips();
            }
        }
    }

    public final String getTipText(Context context, int fromType) {
        // fromType 6 picks the account tip and 5 the photo tip; any other value gets an empty
        // string.
        if (fromType == 6) {
            return context.getResources().getString(R.string.main_reward_video_tip_account);
        } else if (fromType == 5) {
            return context.getResources().getString(R.string.main_reward_video_tip_photo);
        }
        return "";
    }

    public final byte getTipType(int fromType) {
        // Scene byte for reports: 6 maps to 13, 5 to 14, and any other value to 0.
        if (fromType == 6) {
            return 13;
        } else if (fromType == 5) {
            return 14;
        } else {
            return 0;
        }
    }
}
