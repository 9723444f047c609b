/*
 * Applies a snapshot delivered around a refresh. When the snapshot's replaceExisting flag is set,
 * the adapter's items are reset. If a refresh is running, it is finished and load-more is
 * disabled. onLoadFinished is always called last, whichever branches ran.
 */
package app.news.detail;

import java.util.List;

import event.EventPoster;
import news.cache.CacheSnapshot;
import app.news.stats.ConsumingTimeStat;

public class ListRefreshRunnable implements Runnable {
    public final NewsFragment fragment;
    public final CacheSnapshot snapshot;
    public final List items;

    public ListRefreshRunnable(NewsFragment fragment, CacheSnapshot snapshot, List items) {
        this.fragment = fragment;
        this.snapshot = snapshot;
        this.items = items;
    }

    @Override
    public void run() {
        if (snapshot.replaceExisting) {
            fragment.adapter.setItems(items);
            // Load time with code 1 is reported here only when this is not the first load, the
            // reverse of the check in ListLoadedRunnable.
            if (!NewsFragment.isFirstLoad(fragment)) {
                ConsumingTimeStat.reportConsumingAct4(NewsFragment.getLoadTime(fragment),
                        (byte) 1);
            }
        }

        if (NewsFragment.isRefreshing(fragment)) {
            NewsFragment.getLoadMoreView(fragment).finishRefresh();
            NewsFragment.setLoadMoreEnabled(fragment, false);
            if (items != null && !items.isEmpty()) {
                // -100 is posted only when the refresh brought a non-null, non-empty list.
                EventPoster.postLoadRefresh(-100, fragment.scenario.getByteAt1());
            }
        }
        NewsFragment.onLoadFinished(fragment);
    }
}
