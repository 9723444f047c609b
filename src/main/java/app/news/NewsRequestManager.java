/*
 * Single entry point for news loading. initSdk must run first: it attaches contexts and the app
 * key to NewsSdk, registers page-size, version and base-URL providers, and prepares the
 * NewsManager cache. Each fetch method builds one or more cache-state requests for a scenario and
 * runs them on a task subclass that reports to the given Loader callback; the subclass decides
 * which callback stages fire.
 */
package app.news;

import android.content.Context;

import app.ads.sdk.AdPosition;
import app.asynctask.AsyncTask2;
import app.launcher.ActivityLauncher;
import app.news.loader.BaseLoadRequest;
import app.news.loader.CacheQuery;
import app.news.loader.LoaderRequest;
import news.NewsManager;
import app.background3.AppUtils;
import app.sdk.BaseUrlProvider;
import app.sdk.NewsSdk;
import app.sdk.PageSizeProvider;
import app.sdk.VersionProvider;

import callback.Loader;

import com.special.news.model.AlmeLorScenario;

import news.cache.BaseCacheState;
import news.cache.CachedPageState;
import news.config.NewsItem;

public class NewsRequestManager {
    public static NewsRequestManager instance;

    /**
     * Lazily creates the manager; all instances share no state beyond the SDK setup done in
     * initSdk.
     */
    public static NewsRequestManager getInstance() {
        if (instance == null) {
            synchronized (NewsRequestManager.class) {
                if (instance == null) {
                    instance = new NewsRequestManager();
                }
            }
        }

        return instance;
    }

    /**
     * Contexts and the app key are attached before NewsSdk.DEFAULT.init, and the providers are set
     * only afterwards, so keep this order when adding settings.
     */
    public void initSdk(){
        Context ctx = AppUtils.getContext();
        NewsSdk.DEFAULT.attachContext(ctx);
        // A second attachContext call with the launcher's context follows the application context
        // from AppUtils.
        NewsSdk.DEFAULT.attachContext(ActivityLauncher.get());
        NewsSdk.DEFAULT.setAppKey(AdPosition.APP_KEY);
        NewsSdk.DEFAULT.init(ctx);

        // The provider values are passed through unchanged to NewsSdk.INSTAMCE; they are fixed
        // here and not derived from input.
        PageSizeProvider pages = new PageSizeProvider();
        pages.add(1);
        pages.add(2);
        pages.add(8);
        pages.add(16);
        NewsSdk.INSTAMCE.setPageSizeProvider(pages);

        VersionProvider versionProvider = new VersionProvider();
        versionProvider.add(4);
        versionProvider.add(2);
        versionProvider.add(1);
        NewsSdk.INSTAMCE.setVersionProvider(versionProvider);

        BaseUrlProvider baseUrlProvider = new BaseUrlProvider();
        baseUrlProvider.add(1);
        baseUrlProvider.add(2);
        baseUrlProvider.add(4);
        baseUrlProvider.add(32);
        baseUrlProvider.add(64);
        baseUrlProvider.add(512);
        NewsSdk.INSTAMCE.setBaseUrlProvider(baseUrlProvider);

        // The cache size is set before initialize runs with the application context.
        NewsManager.instance.resetCache(3145728);
        NewsManager.instance.initialize(ctx);

    }

    /**
     * A null callback makes this a no-op. The task receives two states in order: a cache query
     * limited to count items, then a refresh action from a cache-enabled request;
     * NewsTaskWithCallbacks reports load, results and the final merger to the callback.
     */
    public void fetchByScenario(Loader callback, int count, AlmeLorScenario scenario) {
        if (callback != null) {
            CacheQuery query = new CacheQuery(scenario);
            query.setCount(count);
            BaseLoadRequest request = new BaseLoadRequest(scenario);
            request.setUseCache(true);
            NewsTaskWithCallbacks task = new NewsTaskWithCallbacks(this, callback);
            // Every fetch uses AsyncTask2.DISCARD_EXECUTOR when it is set and falls back to the
            // default execute() otherwise.
            if (AsyncTask2.DISCARD_EXECUTOR != null) {
                task.executeOnExecutor(AsyncTask2.DISCARD_EXECUTOR, new BaseCacheState[]{query, request.refreshAction()});
            } else {
                task.execute(new BaseCacheState[]{query, request.refreshAction()});
            }

        }
    }

    /**
     * Wraps key in a CachedPageState and runs it on NewsFetchTaskWithCallback, whose callback
     * receives only the finished LoadResult; label is not read.
     */
    public void fetchWithKey(Loader callback, String label, AlmeLorScenario scenario, int mode, String key) {
        CachedPageState pageState = new CachedPageState(scenario);
        pageState.getMessages().add(key);
        // Only mode 4 marks the page state complete before it is executed; every other mode leaves
        // it as created.
        if (mode == 4) {
            pageState.complete();
        }

        NewsFetchTaskWithCallback task = new NewsFetchTaskWithCallback(this, callback);
        if (AsyncTask2.DISCARD_EXECUTOR != null) {
            task.executeOnExecutor(AsyncTask2.DISCARD_EXECUTOR, new CachedPageState[]{pageState});
        } else {
            task.execute(new CachedPageState[]{pageState});
        }

    }

    /**
     * Requests a single item: the LoaderRequest is built for the level-5 scenario derived from
     * scenario's byte at index 1 and initialized with the item's content id and that same byte.
     */
    public void fetchPage(Loader callback, AlmeLorScenario scenario, NewsItem item) {
        LoaderRequest request = new LoaderRequest(AlmeLorScenario.ofLevel5(scenario.getByteAt1()));
        NewsTaskWithResult task = new NewsTaskWithResult(this, callback);
        if (AsyncTask2.DISCARD_EXECUTOR != null) {
            // Both branches initialize the request identically; only the executor differs.
            request.init(item.getContentId(), scenario.getByteAt1());
            task.executeOnExecutor(AsyncTask2.DISCARD_EXECUTOR, new BaseCacheState[]{request});
        } else {
            request.init(item.getContentId(), scenario.getByteAt1());
            task.execute(new BaseCacheState[]{request});
        }

    }

    /**
     * A null callback makes this a no-op. Uses a load-more action from a request with cache
     * disabled, and NewsTaskWithListener gives the callback load and result calls but no final
     * fail call.
     */
    public void fetchSecondary(Loader callback, int count, AlmeLorScenario scenario) {
        if (callback != null) {
            BaseLoadRequest request = new BaseLoadRequest(scenario);
            request.setUseCache(false);
            NewsTaskWithListener task = new NewsTaskWithListener(this, callback);
            if (AsyncTask2.DISCARD_EXECUTOR != null) {
                task.executeOnExecutor(AsyncTask2.DISCARD_EXECUTOR, new BaseCacheState[]{request.loadMoreAction()});
            } else {
                task.execute(new BaseCacheState[]{request.loadMoreAction()});
            }

        }
    }

}
