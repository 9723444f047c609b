package app.content.news.ui.refresh;

/**
 * Told by a pull-to-refresh news list: onShow when its load-more footer comes into view, onHide
 * when it leaves, onRefresh when the user pulls the list down and lets go.
 */
public interface RefreshCallback {
    void onShow();

    void onHide();

    void onRefresh();
}
