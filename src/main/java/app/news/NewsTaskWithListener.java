/*
 * Like NewsTaskWithCallbacks without a post-execute hook: the Loader callback gets load() before
 * execution and process(state, snapshot, null) for background results, after the base handlers.
 * fetchSecondary uses it for load-more requests.
 */
package app.news;

import app.news.loader.NewsLoadTask;
import callback.Loader;
import news.cache.BaseCacheState;
import news.cache.CacheSnapshot;

public class NewsTaskWithListener extends NewsLoadTask {
    public final NewsRequestManager manager;
    public final Loader callback;

    public NewsTaskWithListener(NewsRequestManager manager, Loader callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoadResultInBackground(BaseCacheState state, CacheSnapshot snapshot) {
        super.onLoadResultInBackground(state, snapshot);
        this.callback.process(state, snapshot, null);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.callback.load();
    }
}
