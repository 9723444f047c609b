/*
 * Loader callback that tracks whether a news request is in flight through the controller's
 * requestPending flag. load sets the flag. process clears it and hands only the snapshot to
 * loadFeedItems, ignoring the state and result arguments. fail changes nothing, so after a failure
 * requestPending stays as load left it.
 */
package app.news.feed;

import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import callback.Loader;

/**
 * NewsAdapterListener - 新闻加载回调
 *
 */
public class NewsAdapterListener implements Loader {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public NewsAdapterListener(NewsFeedController outer) {
        this.outer = outer;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void load() {
        // Set before any result arrives; only process clears it in this class.
        outer.requestPending = true;
    }

    @Override
    public void process(BaseCacheState state, CacheSnapshot snapshot,
                        LoadResult result) {
        // Cleared before loadFeedItems runs, so code reached from that call already sees no
        // pending request.
        outer.requestPending = false;
        outer.loadFeedItems(snapshot);
    }

    @Override
    public void fail(CacheMerger task) {
    }
}
