/*
 * Bridges a NewsLoadTask to a Loader callback across three stages: load() in onPreExecute,
 * process(state, snapshot, null) for background results, and fail(merger) in onPostExecute, each
 * after the base behavior runs. fetchByScenario uses it.
 */
package app.news;

import app.news.loader.NewsLoadTask;
import callback.Loader;
import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;

public class NewsTaskWithCallbacks extends NewsLoadTask {
    public final NewsRequestManager manager;
    public final Loader callback;

    public NewsTaskWithCallbacks(NewsRequestManager manager, Loader callback) {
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

    @Override
    public void onPostExecute(CacheMerger merger) {
        super.onPostExecute(merger);
        // fail receives the final merger whatever its contents; this class does not judge success
        // itself.
        this.callback.fail(merger);
    }
}
