package app.locker.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.special.locker.ui.BaseLockActivity;

import java.util.List;

/**
 * Watches for the ad networks' own pages (landing pages, videos; by class simple name). One that
 * opens from a click on the lock screen's ad shows over the keyguard, as the lock screen did.
 */
public class AdActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final List<String> filterName;

    public AdActivityCallbacks(List<String> filterName) {
        this.filterName = filterName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (BaseLockActivity.pendingFunction == 99
                && filterName.contains(activity.getClass().getSimpleName())) {
            LockerHelper.setupWindow(activity, activity.getWindow(), true);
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
