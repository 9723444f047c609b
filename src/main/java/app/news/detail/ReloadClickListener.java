/*
 * Reload click handler that jumps the list to its first row, notifies the load-more view of a data
 * change and requests a load.
 */
package app.news.detail;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public ReloadClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewsFragment.getListView(fragment).setSelection(0);
        NewsFragment.getLoadMoreView(fragment).notifyDataChanged();
        // A delay of 0 asks for the load at once, unlike the 1000 ms used by DelayedRetryRunnable.
        NewsFragment.loadWithDelay(fragment, 0L);
    }
}
