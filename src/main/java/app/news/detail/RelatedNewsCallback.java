package app.news.detail;

import callback.Loader;
import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import news.config.NewsItem;

/**
 * The article's own detail (news/detail or the cache): each item of the answer goes to the page
 * on its UI thread, which takes the one it shows.
 */
public class RelatedNewsCallback implements Loader {
    public final NewsDetailFragment host;

    public RelatedNewsCallback(NewsDetailFragment host) {
        this.host = host;
    }

    @Override
    public void load() {
    }

    @Override
    public void process(BaseCacheState state, CacheSnapshot snapshot, final LoadResult result) {
        if (result == null || result.response == null || host.detailHandler == null) {
            return;
        }
        for (final NewsItem item : result.response.getItems()) {
            host.detailHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!host.isDestroyed && host.getWebView() != null) {
                        host.updateNewsFromDetail(item, result);
                    }
                }
            });
        }
    }

    @Override
    public void fail(CacheMerger merger) {
    }
}
