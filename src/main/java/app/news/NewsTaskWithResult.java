/*
 * Forwards only background load results to a Loader as process(state, snapshot, null), after the
 * base handler runs; no load or fail calls are made. fetchPage uses it for single-item requests.
 */
package app.news;

import app.news.loader.NewsLoadTask;
import callback.Loader;
import news.cache.BaseCacheState;
import news.cache.CacheSnapshot;

public class NewsTaskWithResult extends NewsLoadTask {
    public final NewsRequestManager manager;
    public final Loader callback;

    public NewsTaskWithResult(NewsRequestManager manager, Loader callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoadResultInBackground(BaseCacheState state, CacheSnapshot snapshot) {
        super.onLoadResultInBackground(state, snapshot);
        this.callback.process(state, snapshot, null);
    }
}
