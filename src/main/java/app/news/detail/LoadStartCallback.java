/*
 * Loader callback for the initial load. load records the start time, sets the loading flag and
 * then starts the fragment's own loader. process applies the snapshot as the initial one and
 * dispatches it with MSG_SETTLE. Only fail clears the loading flag in this class.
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
public class LoadStartCallback implements Loader {
    public final NewsFragment fragment;

    public LoadStartCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void load() {
        NewsFragment.setLoadTime(fragment, System.currentTimeMillis());
        NewsFragment.setLoading(fragment, true);
        // The time and flag are set before the loader starts, so they already hold if the loader
        // reports back at once.
        NewsFragment.getLoader(fragment).load();
    }

    @Override
    public void process(BaseCacheState cacheState, CacheSnapshot cacheSnapshot, LoadResult result) {
        fragment.applyInitialSnapshot(cacheSnapshot);
        NewsFragment.dispatchSnapshot(fragment, NewsFragment.MSG_SETTLE, cacheSnapshot);
    }

    @Override
    public void fail(CacheMerger cacheMergeResult) {
        NewsFragment.setLoading(fragment, false);
    }
}
