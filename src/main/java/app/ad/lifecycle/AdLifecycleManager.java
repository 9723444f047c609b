/*
 * Shared entry point that delivers resume and destroy events of an ad's host to an
 * AdLifecycleListener. register first tries a lifecycle fragment from LifecycleFragmentProvider
 * and installs a LifecycleCallbackWrapper on it. Without a fragment, an Application context gets
 * ActivityCallbacks, and any other context gets no callbacks at all.
 */
package app.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import app.ad.listener.AdLifecycleListener;
import app.sdk.ad.ui.fragment.LifecycleFragmentProvider;

import com.cmcm.ad.ui.gtdlifecycle.AdLifeCycleFragment;
import com.cmcm.ad.ui.view.base.BaseCmAdView;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class AdLifecycleManager {

    /**
     * The holder class creates the instance on the first getInstance call, through JVM class
     * initialization.
     */
    static class SingletonHolder {
        public static AdLifecycleManager INSTANCE = new AdLifecycleManager();
    }

    public AdLifecycleManager() {
        activityMap = new ArrayMap<>();
    }

    public static AdLifecycleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Maps each ad view to its host activity; ActivityCallbacks writes and clears it.
     * android.util.ArrayMap exists from API 19, the level the class requires.
     */
    public ArrayMap<BaseCmAdView, Activity> activityMap;

    public void register(Context context, BaseCmAdView view, AdLifecycleListener listener) {
        AdLifeCycleFragment fragment = LifecycleFragmentProvider.obtain(context);
        if (fragment != null) {
            fragment.setLifecycleListener(new LifecycleCallbackWrapper(this, listener, fragment));
        } else if (context instanceof Application) {
            // No fragment available: fall back to application-wide activity callbacks
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ActivityCallbacks(this, view, listener, application));
        }
    }

}
