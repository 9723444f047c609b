package app.news.tab;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that keeps a reference to its host activity and its resources.
 */
public class NewsTabBaseFragment extends Fragment {
    /**
     * Host Activity, set by {@link #onAttach(Activity)}.
     */
    public Activity hostActivity;

    /**
     * Resources, set in {@link #onActivityCreated(Bundle)}.
     */
    public Resources resources = null;

    /**
     * Fragment title.
     */
    public CharSequence title = NewsTabBaseFragment.class.getSimpleName();

    /**
     * Set the Activity this {@link Fragment} is attached to.
     *
     * @param hostActivity the host {@link Activity}.
     */
    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // resources stays null until this point. Code that runs earlier must call getResources()
        // directly.
        resources = getResources();
    }

    @Override
    public void onAttach(Activity activity) {
        // Set hosting activity before super().
        setHostActivity(activity);

        super.onAttach(activity);
    }

}
