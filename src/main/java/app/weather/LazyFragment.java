/*
 * Base fragment that turns resume, pause and user-visible-hint changes into onVisible and
 * onInvisible hooks and keeps volatile view, load and visibility flags; the CardInfo methods are
 * left to subclasses.
 */
package app.weather;

import androidx.fragment.app.Fragment;

import app.page.info.CardInfo;

public abstract class LazyFragment extends Fragment implements CardInfo {
    public volatile boolean isInitView = false;
    public volatile boolean isLoadData = false;
    public volatile boolean mIsVisible = false;

    public LazyFragment() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /**
     * Clears the load and visibility flags when the view is destroyed; isInitView is left as it
     * was.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.isLoadData = false;
        this.mIsVisible = false;
    }

    public void onResume() {
        super.onResume();
        this.onVisible();
    }

    public void onPause() {
        super.onPause();
        this.onInvisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            this.onVisible();
        } else {
            this.onInvisible();
        }

    }
}
