/*
 * Loader callback for refreshes. load stores the refresh start time and sets the refresh loading
 * flag. process clears that flag, applies the snapshot through applyRefreshSnapshot and dispatches
 * it with MSG_SETTLE. fail is empty, so this class does not clear the flag on failure.
 */
package app.news.detail;

import callback.Loader;
import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;

/**
 * 接口Loader的实现类，对应load时的回调
 */
public class LoadErrorCallback implements Loader {
    public final NewsFragment fragment;

    public LoadErrorCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void load() {
        NewsFragment.setRefreshTime(fragment, System.currentTimeMillis());
        NewsFragment.setRefreshLoading(fragment, true);
    }

    @Override
    public void process(BaseCacheState cacheState, CacheSnapshot cacheSnapshot, LoadResult result) {
        NewsFragment.setRefreshLoading(fragment, false);
        fragment.applyRefreshSnapshot(cacheSnapshot);
        NewsFragment.dispatchSnapshot(fragment, NewsFragment.MSG_SETTLE, cacheSnapshot);
    }

    @Override
    public void fail(CacheMerger cacheMergeResult) {

    }
}
