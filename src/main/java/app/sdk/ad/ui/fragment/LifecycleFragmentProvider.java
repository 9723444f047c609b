package app.sdk.ad.ui.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cmcm.ad.ui.gtdlifecycle.AdLifeCycleFragment;

/** The screen's lifecycle fragment (added once, by tag); null for a context that is no such screen. */
public final class LifecycleFragmentProvider {
    private static final String TAG = "ad_lifecycle_fragment";

    public static AdLifeCycleFragment obtain(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return null;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        AdLifeCycleFragment fragment = (AdLifeCycleFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AdLifeCycleFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
