/*
 * Applies an initial list load, choosing its path by the snapshot's runtime type. A cache query
 * result replaces the adapter's items, then sets the empty state and footer, enables load-more
 * after a cache hit that has items, and reports first-load timing with code 1. A LoadResult goes
 * instead to applyResult, with a 1000 ms delay while a refresh runs and none otherwise.
 */
package app.news.detail;

import java.util.List;

import news.cache.CacheQueryResult;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import app.news.stats.ConsumingTimeStat;

public class ListLoadedRunnable implements Runnable {
    public final NewsFragment fragment;
    public final CacheSnapshot snapshot;
    public final List items;

    public ListLoadedRunnable(NewsFragment fragment, CacheSnapshot snapshot, List items) {
        this.fragment = fragment;
        this.snapshot = snapshot;
        this.items = items;
    }

    @Override
    public void run() {
        if (snapshot instanceof CacheQueryResult) {
            fragment.adapter.setItems(items);
            if (items != null && items.size() != 0) {
                // setEmptyState gets true when items exist and false for a null or empty list. The
                // cache-hit block below then sets it back to false.
                NewsFragment.setEmptyState(fragment, true);
            } else {
                NewsFragment.setEmptyState(fragment, false);
            }
            NewsFragment.updateFooter(fragment);

            // Example: a cache hit with 5 items enables load-more and notifies the view. A hit
            // with 0 items, or a miss, leaves load-more as it was.
            if (((CacheQueryResult) snapshot).isCacheHit() && items != null && !items.isEmpty()) {
                NewsFragment.setLoadMoreEnabled(fragment, true);
                NewsFragment.setEmptyState(fragment, false);
                NewsFragment.getLoadMoreView(fragment).notifyDataChanged();
            }
            if (NewsFragment.isFirstLoad(fragment)) {
                ConsumingTimeStat.reportConsumingAct4(NewsFragment.getLoadTime(fragment),
                        (byte) 1);
            }
        } else if (snapshot instanceof LoadResult) {
            if (NewsFragment.isRefreshing(fragment)) {
                NewsFragment.applyResult(fragment, snapshot, items, 1000L);
            } else {
                NewsFragment.applyResult(fragment, snapshot, items, 0L);
            }
        }
    }
}
