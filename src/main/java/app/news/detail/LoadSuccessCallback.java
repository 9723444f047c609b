/*
 * Loader callback for load-more. load records the load-more start time and sets the loading flag.
 * process clears the flag, applies the snapshot through applyLoadMoreSnapshot and dispatches it
 * with MSG_SETTLE. fail is empty, so this class leaves the flag set on failure.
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
public class LoadSuccessCallback implements Loader {
    public final NewsFragment fragment;

    public LoadSuccessCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void load() {
        NewsFragment.setLoadMoreTime(fragment, System.currentTimeMillis());
        NewsFragment.setLoading(fragment, true);
    }

    @Override
    public void process(BaseCacheState cacheState, CacheSnapshot cacheSnapshot, LoadResult result) {
        NewsFragment.setLoading(fragment, false);
        fragment.applyLoadMoreSnapshot(cacheSnapshot);
        NewsFragment.dispatchSnapshot(fragment, NewsFragment.MSG_SETTLE, cacheSnapshot);
    }

    @Override
    public void fail(CacheMerger cacheMergeResult) {
    }
}
