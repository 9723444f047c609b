package app.core.assistant.video;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import assistant.ad.AdManager;

/**
 * Watches, while registered, for the video ad networks' player pages: each one that opens counts
 * as a shown desktop video (the day's sequence moves on and the interval starts again).
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getSimpleName();
        if (name.contains("RewardVideo") || name.contains("FullScreenVideo") || name.contains("Rewardvideo")) {
            AdManager.increaseSceneCount();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
