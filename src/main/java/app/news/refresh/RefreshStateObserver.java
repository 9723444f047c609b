package app.news.refresh;

/**
 * Follows the pull-to-refresh of a news list.
 */
public interface RefreshStateObserver {
    void onRefreshStart();

    void onRefreshDataChanged();

    void onRefreshEnd();
}
