/*
 * Forwards a NewsDetailLoader's finished result to a Loader callback: after the base logDone runs,
 * process receives the LoadResult with null state and snapshot.
 */
package app.news;

import app.news.loader.NewsDetailLoader;
import callback.Loader;
import news.cache.LoadResult;

public class NewsFetchTaskWithCallback extends NewsDetailLoader {
    public final NewsRequestManager manager;
    public final Loader callback;

    public NewsFetchTaskWithCallback(NewsRequestManager manager, Loader callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void logDone(LoadResult result) {
        super.logDone(result);
        this.callback.process(null, null, result);
    }
}
