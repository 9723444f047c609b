/*
 * Drives a rewarded video request per show call: it clears the shared shown flag, posts a 3-second
 * timeout and asks the SDK's reward manager to load, with a RewardLoadListener carrying the flow
 * onward. The ad unit id is fetched from AdPosition on each call. setListener preloads the same
 * unit and reports to a LifecycleListener.
 */
package ads.video;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.assistant.data.AdType;
import assistant.menu.api.LifecycleListener;
import assistant.menu.api.MenuCallback;
import assistant.menu.api.MenuController;

public class RewardAdManager implements MenuController {

    public boolean adShown = false;

    @Override
    public void show(Activity activity, @NonNull MenuCallback listener, int posId) {
        // The flag is reset before the timeout is posted, so the timer starts at load time rather
        // than show time; any load failure, null ad or show event that sets the flag keeps the
        // timer silent.
        adShown = false;
        postTimeout(listener, posId);
        AdManager.getRewardManager().loadAd(AdPosition.getRewardPosId(), 1, new RewardLoadListener(this, listener, posId, activity));
    }

    public final void postTimeout(MenuCallback listener, int posId) {
        // 广告位展示结果回调时间
        new Handler().postDelayed(new RewardTimeoutTask(this, listener, posId), 3000L);
    }

    @Override
    public boolean isShowing() {
        return AdManager.getRewardManager().checkAvailable(AdPosition.getRewardPosId(), true);
    }

    @Override
    public AdType getReporter() {
        return AdType.REWARD_VIDEO_AD;
    }

    @Override
    public void setListener(LifecycleListener listener) {
        AdManager.getRewardManager().preloadAd(AdPosition.getRewardPosId(), 1, new RewardPreloadListener(this, listener));
    }


    public static boolean isAdShown(RewardAdManager manager) {
        return manager.adShown;
    }

    public static boolean setAdShown(RewardAdManager manager, boolean adShown) {
        manager.adShown = adShown;
        return adShown;
    }
}
