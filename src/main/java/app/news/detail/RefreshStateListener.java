/*
 * Relays refresh observer events to the fragment. Start and end both update its refresh state, and
 * a data change starts a refresh unless one is already running.
 */
package app.news.detail;

import app.news.refresh.RefreshStateObserver;

public class RefreshStateListener implements RefreshStateObserver {
    public final NewsFragment fragment;

    public RefreshStateListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
        NewsFragment.updateRefreshState(fragment);
    }

    @Override
    public void onRefreshDataChanged() {
        // This guard keeps repeated data-change events from starting a second refresh while one is
        // in progress.
        if (!NewsFragment.isRefreshing(fragment)) {
            NewsFragment.startRefresh(fragment);
        }
    }

    @Override
    public void onRefreshEnd() {
        NewsFragment.updateRefreshState(fragment);
    }
}
