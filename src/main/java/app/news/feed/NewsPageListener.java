/*
 * Loader callback for the page's main data. load marks feeds as loading, and fail clears that
 * mark. process hands the snapshot to onDataLoaded. In the feed scenario, process first rejects
 * null or empty snapshots and any snapshot that arrives while feedSource already has items.
 * Outside the feed scenario every snapshot, null included, goes to onDataLoaded.
 */
package app.news.feed;

import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import callback.Loader;

/**
 * NewsPageListener - 新闻页面数据处理回调
 *
 */
public class NewsPageListener implements Loader {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public NewsPageListener(NewsFeedController outer) {
        this.outer = outer;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void load() {
        // process does not clear this flag; only fail does in this class.
        outer.isLoadingFeeds = true;
    }

    @Override
    public void process(BaseCacheState state, CacheSnapshot snapshot, LoadResult result) {
        // queueRefresh runs for every result, before any of the checks below.
        outer.queueRefresh();

        // Example: feed scenario, feedSource holds 10 items, a snapshot with 5 arrives, and it is
        // dropped; with feedSource empty or null the same snapshot would be loaded.
        if (outer.isFeedScenario()) {
            if (snapshot == null) {
                return;
            }

            if (snapshot.getItemCount() == 0) {
                return;
            }

            // 仅在当前没有数据时使用新数据
            if (outer.feedSource == null || outer.feedSource.getItemCount() == 0) {
                outer.onDataLoaded(snapshot);
            }
        } else {
            // Non-feed path has no null or size check, so onDataLoaded must handle a null
            // snapshot.
            outer.onDataLoaded(snapshot);
        }
    }

    @Override
    public void fail(CacheMerger task) {
        // Clearing on failure allows a later load to start.
        outer.isLoadingFeeds = false;
    }
}
