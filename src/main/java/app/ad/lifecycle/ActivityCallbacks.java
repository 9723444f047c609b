/*
 * Fallback lifecycle watcher that AdLifecycleManager registers on the Application when no
 * lifecycle fragment is available. It links the ad view to a host activity through the manager's
 * shared activityMap, which onActivityPaused fills, and compares later events to that entry by
 * identity. When the host resumes, the listener is told; when the host is destroyed, these
 * callbacks unregister, the map entry is dropped and onDestroy is reported. Events from other
 * activities, and events before any pause, are ignored.
 */
package app.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ad.listener.AdLifecycleListener;

import com.cmcm.ad.ui.view.base.BaseCmAdView;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final AdLifecycleManager manager;

    public final BaseCmAdView view;

    public final AdLifecycleListener listener;

    public final Application application;

    public ActivityCallbacks(AdLifecycleManager manager, BaseCmAdView view, AdLifecycleListener listener, Application application) {
        this.manager = manager;
        this.view = view;
        this.listener = listener;
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.view != null) {
            Activity hostActivity = manager.activityMap.get(view);
            // Before any pause the map has no entry, so get returns null and nothing is forwarded.
            if (hostActivity == activity) {
                listener.onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The first paused activity is taken as the host of the ad view
        if (!manager.activityMap.containsKey(view)) {
            manager.activityMap.put(view, activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.view != null) {
            Activity hostActivity = manager.activityMap.get(view);
            if (hostActivity == activity) {
                // Dropping the entry lets a later registration for the same view record a new
                // host, because onActivityPaused only fills a key that is absent.
                application.unregisterActivityLifecycleCallbacks(this);
                manager.activityMap.remove(view);
                listener.onDestroy();
            }
        }
    }

}
