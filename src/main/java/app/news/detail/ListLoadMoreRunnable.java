/*
 * Applies a load-more result to the list on the UI thread. A result that needs a retry, or one
 * with no more content, stops the loading indicator and posts a load-more event. Any other result
 * appends the fetched items. In every branch the loading-more flag is cleared, and the load-more
 * time is reported with code 3.
 */
package app.news.detail;

import java.util.List;

import app.news.stats.ConsumingTimeStat;
import event.EventPoster;
import news.cache.LoadResult;

public class ListLoadMoreRunnable implements Runnable {
    public final NewsFragment fragment;
    public final LoadResult result;
    public final List items;

    public ListLoadMoreRunnable(NewsFragment fragment, LoadResult result, List items) {
        this.fragment = fragment;
        this.result = result;
        this.items = items;
    }

    @Override
    public void run() {
        if (result.needsRetry()) {
            NewsFragment.getLoadMoreView(fragment).setLoadingMore(false);
            // -1 marks a failed page, while 0 below marks the end of the content.
            EventPoster.postLoadMore(-1);
        } else if (result.isNoMoreContent()) {
            // 没有更多内容，禁用加载更多
            NewsFragment.getLoadMoreView(fragment).setLoadingMore(false);
            NewsFragment.getLoadMoreView(fragment).setCanLoadMore(false);
            EventPoster.postLoadMore(0);
        } else {
            // Items go after the existing rows, whereas a refresh prepends them.
            fragment.adapter.appendItems(items);
            NewsFragment.getLoadMoreView(fragment).setLoadingMore(false);
        }
        ConsumingTimeStat.reportConsumingAct4(NewsFragment.getLoadMoreTime(fragment),
                (byte) 3);
    }
}
