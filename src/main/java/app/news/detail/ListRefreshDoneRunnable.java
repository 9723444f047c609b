/*
 * Finishes a pull-to-refresh on the UI thread. A retry result posts -1 and runs the failure
 * handling. An empty list posts 0. New items post their count and are prepended to the adapter.
 * Every branch then calls finishRefresh on the load-more view and reports the refresh time with
 * code 2.
 */
package app.news.detail;

import java.util.List;

import app.news.stats.ConsumingTimeStat;
import event.EventPoster;
import news.cache.LoadResult;

public class ListRefreshDoneRunnable implements Runnable {
    public final NewsFragment fragment;
    public final LoadResult result;
    public final List items;

    public ListRefreshDoneRunnable(NewsFragment fragment, LoadResult result, List items) {
        this.fragment = fragment;
        this.result = result;
        this.items = items;
    }

    @Override
    public void run() {
        // The retry check comes first. Past it, items must be non-null, because isEmpty is called
        // on it without a check.
        if (result.needsRetry()) {
            // 刷新失败
            EventPoster.postLoadRefresh(-1, fragment.scenario.getByteAt1());
            NewsFragment.handleRefreshFailed(fragment);

        } else if (items.isEmpty()) {
            // 刷新成功，没有数据
            EventPoster.postLoadRefresh(0, fragment.scenario.getByteAt1());
        } else {
            // 刷新成功，有新数据，将新数据插入
            EventPoster.postLoadRefresh(items.size(), fragment.scenario.getByteAt1());
            // Example: 3 new items post a count of 3 and are placed above the current rows.
            fragment.adapter.prependItems(items);
        }
        NewsFragment.getLoadMoreView(fragment).finishRefresh();
        ConsumingTimeStat.reportConsumingAct4(NewsFragment.getRefreshTime(fragment),
                (byte) 2);
    }
}
