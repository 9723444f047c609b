package app.news.detail;

import java.util.ArrayList;
import java.util.List;

import callback.Loader;
import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import news.config.NewsItem;

/**
 * Related news of an article (news/recommend): kept for the read-progress report and handed to
 * the page's handler (message 1002), which lists them under the article.
 */
public class RelatedNewsListCallback implements Loader {
    public final NewsDetailFragment host;

    public RelatedNewsListCallback(NewsDetailFragment host) {
        this.host = host;
    }

    @Override
    public void load() {
    }

    @Override
    public void process(BaseCacheState state, CacheSnapshot snapshot, LoadResult result) {
        if (snapshot == null || snapshot.getItems() == null || snapshot.getItems().isEmpty() || host.detailHandler == null) {
            return;
        }
        List<NewsItem> items = new ArrayList<>(snapshot.getItems());
        host.relatedList.addAll(items);
        host.detailHandler.sendMessage(host.detailHandler.obtainMessage(1002, items));
    }

    @Override
    public void fail(CacheMerger merger) {
    }
}
