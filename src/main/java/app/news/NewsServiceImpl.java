/*
 * Exposes the news feed to other modules through the router, holding two lazily created
 * NewsFeedController instances: a primary feed and a secondary feed. View getters create a
 * controller on first use and return its refresh view; the state methods map 0, 1 and 2 to pause,
 * resume and destroy. The secondary controller is dropped on destroy, while the primary one is
 * cleared only through releasePrimary.
 */
package app.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.listener.TaskCallback;
import app.news.feed.NewsFeedController;
import app.news.observer.NewsTabFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.common.interfaces.news.INewsService;

@Route(
    path = "/news/NewsServiceImpl"
)
public class NewsServiceImpl implements INewsService {

    /**
     * Created by getSecondaryView and set back to null by state 2.
     */
    public NewsFeedController secondaryView = null;
    public NewsFeedController primaryView = null;

    @Override
    public void init(Context context) {

    }

    @Override
    public View getPrimaryView(Activity activity, TaskCallback callback) {
        if (primaryView == null) {
            // Created only when absent, so the activity and callback of later calls are not
            // applied to the existing controller.
            primaryView = new NewsFeedController(activity, 100, callback, null, null);
        }
        return primaryView.getRefreshView();
    }


    @Override
    public View getSecondaryView(Activity activity, View header) {
        if (secondaryView == null) {
            secondaryView = new NewsFeedController(activity, 200);
        }
        if (header != null) {
            // addHeaderOnce lets repeated getSecondaryView calls pass the same header without
            // adding it again.
            secondaryView.addHeaderOnce(header);
        }
        return secondaryView.getRefreshView();
    }

    @Override
    public void updateSecondaryState(int state) {
        if (secondaryView == null) {
            return;
        }
        // Values other than 0, 1 and 2 are ignored.
        switch (state) {
            case 0:
                secondaryView.onPauseView();
                break;
            case 1:
                secondaryView.onResumeView();
                break;
            case 2:
                secondaryView.destroy();
                // Dropping the reference makes the next getSecondaryView build a fresh controller.
                secondaryView = null;
        }
    }

    @Override
    public void updatePrimaryState(int state) {
        if (primaryView == null) {
            return;
        }
        // Unlike the secondary path, case 2 leaves primaryView set; releasePrimary is what clears
        // it.
        switch (state) {
            case 0:
                primaryView.onPauseView();
                break;
            case 1:
                primaryView.onResumeView();
                break;
            case 2:
                primaryView.destroy();
        }
    }

    @Override
    public int getFirstVisiblePosition2() {
        if (primaryView != null) {
            return primaryView.getRefreshView().getRefreshableView().getFirstVisiblePosition();
        }
        // -1 signals that no primary feed exists.
        return -1;
    }

    @Override
    public Fragment createFragment() {
        NewsTabFragment newsFragment = NewsTabFragment.newInstance();
        // asFragment is called before the fragment is returned; its result is not used.
        newsFragment.asFragment();
        return newsFragment;
    }

    @Override
    public void releasePrimary() {
        if (primaryView != null) {
            primaryView.destroy();
            primaryView = null;
        }
    }

    @Override
    public void addPrimaryHeader(Activity activity, View header) {
        // Creates the primary controller with no callback when none exists and an activity is
        // given.
        if (activity != null && primaryView == null) {
            primaryView = new NewsFeedController(activity, 100, null, null, null);
        }
        if (header != null) {
            primaryView.getRefreshView().getRefreshableView().addHeaderView(header);
            // The header goes on the list view first, then addPromoHeader runs on the same
            // controller.
            primaryView.addPromoHeader();
        }
    }
}
