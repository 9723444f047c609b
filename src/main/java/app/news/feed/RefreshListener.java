package app.news.feed;

import app.content.news.ui.refresh.RefreshCallback;

/**
 * RefreshListener - 刷新回调
 *
 */
public class RefreshListener implements RefreshCallback {
    public final NewsFeedController outer;

    public RefreshListener(NewsFeedController outer) {
        this.outer = outer;
    }

    /**
     * Both showing the refresh view and an explicit refresh call requestData. Hiding it does
     * nothing.
     */
    @Override
    public void onShow() {
        outer.requestData();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onRefresh() {
        outer.requestData();
    }
}
