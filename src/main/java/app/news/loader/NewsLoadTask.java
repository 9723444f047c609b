/*
 * Loads news lists in the background for a batch of requests, sending each request to a
 * local-database read or a network fetch according to its runtime type. Each per-request snapshot
 * is folded into one CacheMerger, which runInBackground returns. Cache reads go through NewsDao,
 * and network reads go through NewsRepository via the static build helpers. Some remote results
 * are written back into NewsDao. From within runInBackground, a hook runs after each request and
 * another runs once after the whole batch.
 */
package app.news.loader;

import news.DebugLog;
import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheQueryResult;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import news.config.NewsItem;
import news.config.NewsResponse;
import news.config.NewsResponseHeader;
import app.contract.NewsModule;
import app.net.http.NewsRepository;
import app.sdk.NewsSdk;
import app.storage2.NewsDao;
import app.background3.NetworkUtils;
import app.asynctask.AsyncTask2;

import java.util.List;

/**
 * Runs as an AsyncTask2 that takes BaseCacheState requests and produces one CacheMerger. The
 * loading path reads none of the public fields below, so one instance can handle any mix of
 * request types in a single run.
 */
public class NewsLoadTask extends AsyncTask2<BaseCacheState, Integer, CacheMerger> implements
        NewsModule {
    @Deprecated
    public String label = "N/A";
    public String category = null;
    public String tag = null;
    public String url = null;


    /**
     * Uses the two-argument loadNews overload. loadAlbum calls task.load before this, so the
     * loader carries the content id found in the cache, or "0".
     */
    public static NewsResponse buildAlbumRequest(RemoteLoadRequest task) {
        return NewsRepository.getInstance().loadNews(task.getScenario(), task.getLoader());
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Unlike the album and related builders, this passes the request's isCached flag as a third
     * argument to loadNews.
     */
    public static NewsResponse buildRemoteRequest(BaseLoadRequest task) {
        return NewsRepository.getInstance().loadNews(task.getScenario(), task.getLoader(), task.isCached());
    }

    /**
     * Handles the requests one by one, in varargs order. Each one is dispatched, merged and then
     * reported to onLoadResultInBackground. An empty array yields an empty merger that carries
     * only the elapsed time.
     */
    @Override
    public CacheMerger runInBackground(BaseCacheState... tasks) {
        CacheMerger merger = new CacheMerger();
        // All timestamps in this run are measured from this one start time, so they are cumulative
        // rather than per request.
        long t0 = System.currentTimeMillis();
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: " + t0);
        }

        for (BaseCacheState task : tasks) {
            CacheSnapshot taskResponse = null;
            // The instanceof checks run in this order, so a request that matches several types
            // takes the first matching branch. A request that matches none leaves taskResponse
            // null, and that null is still passed to mergeFrom and to the hook.
            if (task instanceof CacheQuery) {
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_CACHED");
                }
                taskResponse = loadCached((CacheQuery) task);
            } else if (task instanceof BaseLoadRequest) {
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_REMOTE");
                }
                taskResponse = loadRemote((BaseLoadRequest) task);
                long t1 = System.currentTimeMillis() - t0;
                reportProgress(t1);
                // Example: if the run started at 1000 ms and this remote load ends at 1350 ms, the
                // snapshot is stamped 350, including any time spent on earlier requests in the
                // batch.
                taskResponse.setTimestamp(System.currentTimeMillis() - t0);
            } else if (task instanceof LoaderRequest) {
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_RELATED");
                }
                taskResponse = loadRelated((LoaderRequest) task);
                long t1 = System.currentTimeMillis() - t0;
                reportProgress(t1);
                taskResponse.setTimestamp(System.currentTimeMillis() - t0);
            } else if (task instanceof CacheQueryBase) {
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_CACHED_ALBUM");
                }
                taskResponse = loadCachedAlbum((CacheQueryBase) task);
            } else if (task instanceof RemoteLoadRequest) {
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_ALBUM");
                }
                taskResponse = loadAlbum((RemoteLoadRequest) task);
            } else if (task instanceof RelatedLoadRequest) {
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_EUROCUP");
                }
                taskResponse = loadEurocup((RelatedLoadRequest) task);
            }
            // Merging happens before the hook is called, so the log line below reports the running
            // item count and replace flag after this request.
            merger.mergeFrom(task, taskResponse);
            if (DebugLog.enabled) {
                DebugLog.log("doInBackground: onLoadResultInBackground==> size: "+merger.getItems().size()+" reset:"+merger.replaceExisting);
            }
            onLoadResultInBackground(task, taskResponse);
        }

        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: netload end ==>" + (System.currentTimeMillis() - t0) + "ms");
        }
        // The merger's stamp is the total time for the whole batch, taken before the finish hook
        // runs.
        merger.setTimestamp(System.currentTimeMillis() - t0);

        onLoadFinishedInBackground(merger);
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: onLoadFinishedInBackground==>" + (System.currentTimeMillis() - t0) + "ms");
        }
        return merger;
    }

    /**
     * Same two-argument loadNews call as the album builder, with no cached flag.
     */
    public static NewsResponse buildRelatedRequest(LoaderRequest task) {
        return NewsRepository.getInstance().loadNews(task.getScenario(), task.getLoader());
    }

    /**
     * Always passes true as the third loadNews argument, whatever the request holds.
     */
    public static NewsResponse buildEurocupRequest(RelatedLoadRequest task) {
        return NewsRepository.getInstance().loadNews(task.getScenario(), task.getLoader(), true);
    }

    /**
     * Called once with the final merger, just before runInBackground returns. Here it only logs.
     * It is not final, so a subclass can add work that runs on the same thread.
     */
    public void onLoadFinishedInBackground(CacheMerger result) {
        if (DebugLog.enabled) {
            DebugLog.log("-----");
        }
        if (DebugLog.enabled) {
            DebugLog.log("");
        }
    }

    /**
     * Called after each request, with that request and its snapshot (possibly null). Here it only
     * logs.
     */
    public void onLoadResultInBackground(BaseCacheState state, CacheSnapshot snapshot) {

        if (DebugLog.enabled) {
            DebugLog.log(" * DONE");
        }
    }

    /**
     * Builds the result purely from the database: a page of items for the scenario, plus that
     * scenario's sticky items.
     */
    public CacheQueryResult loadCached(CacheQuery task) {
        if (DebugLog.enabled) {
            DebugLog.log("[从缓存获取新闻]");
        }
        // t0 is set only when logging is on, and it is used only in log output.
        long t0 = 0;
        if (DebugLog.enabled) {
            DebugLog.logBlock(task + "", 2);
            t0 = System.currentTimeMillis();
        }
        // Reads up to getCount items after startPosition. The sticky items are fetched separately,
        // and merge combines the two lists.
        List<NewsItem> list = NewsDao.getInstance().getItemsAfter(task.getScenario(), task.startPosition, task.getCount());
        List<NewsItem> topList = NewsDao.getInstance().getStickyItems(task.getScenario());
        CacheQueryResult result = CacheQueryResult.merge(list, topList);
        result.setScenario(task.getScenario());
        if (DebugLog.enabled) DebugLog.logBlock(result + "", 2);
        NewsResponseHeader header= NewsDao.getInstance().queryHeader(task.getScenario());
        // With no stored header for the scenario, the cache-hit flag keeps whatever default
        // CacheQueryResult gives it.
        if(null!=header){
            result.setCacheHit(header.isExpired());
        }
        // test speed.
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_CACHED-> " + (System.currentTimeMillis() - t0) + "ms");
        }
        return result;
    }

    /**
     * Tries the local page first when isUseCached is set, then the network. The refresh decision
     * depends on the stored header's expiry. The response is saved to the database when
     * insertAhead is set.
     */
    public static LoadResult loadRemote(BaseLoadRequest request) {
        long t0 = 0;
        if (DebugLog.enabled) {
            t0 = System.currentTimeMillis();
        }
        LoadResult result = new LoadResult();
        result.setScenario(request.getScenario());

        //　从缓存读取
        if (request.isUseCached()) {
            if (DebugLog.enabled) {
                DebugLog.log("[优先获取本地缓存]");
            }
            if (DebugLog.enabled) DebugLog.logBlock(request + "", 2);

            // Only a non-empty page ends the call here. An empty page falls through to the network
            // path below.
            List<NewsItem> datas = NewsDao.getInstance().getItemsAfter(request.getScenario(), request.start, request.limit);
            if (!datas.isEmpty()) {
                result.setItems(datas);
                if (DebugLog.enabled) {
                    DebugLog.logBlock("* 从缓存中获得 : " + datas.size(), 2);
                }
                // test speed.
                if (DebugLog.enabled) {
                    DebugLog.log("doInBackground: LOAD_REMOTE ConsumeCachedFirst->" + (System.currentTimeMillis() - t0) + "ms");
                }
                return result;
            } else {
                if (DebugLog.enabled) {
                    DebugLog.log("#缓存用尽#");
                }
            }
        } // 从服务端获取.
        final boolean networkAvailable = NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext());
        if (DebugLog.enabled) {
            DebugLog.log("[从服务端获取新闻] " + "网络: " + networkAvailable);
        }
        // A fresh LoadResult is built on this path, so the scenario set above is not carried on
        // the returned result.
        if (!networkAvailable) {
            if (DebugLog.enabled) {
                DebugLog.log("#再见,没有网络#");
            }
            result = new LoadResult();
            result.noNetwork();
            return result;
        }
        NewsResponseHeader header=NewsDao.getInstance().queryHeader(request.getScenario());
        // A refresh request whose stored header has not expired does not fetch as a refresh.
        // Without isUseCache it returns a result marked ttlExpired; otherwise it is turned into a
        // load-more request and continues.
        if(request.isRefreshAction()&&null!=header&&!header.isExpired()){
            if (DebugLog.enabled) {
                DebugLog.log("#TTL没过期: ");
            }
            if (!request.isUseCache()) {
                result = new LoadResult();
                result.ttlExpired();
                return result;
            }else {
                request.loadMoreAction();
            }
        }
        // 请求服务端.
        if(null!=header){
            // The stored header's offset becomes the loader property, so the server request
            // continues from the last saved position.
            request.setLoaderProperty(header.getOffset());
        }
        if (DebugLog.enabled) {
            DebugLog.logBlock("" + request, 2);
        }

        NewsResponse response = buildRemoteRequest(request);
        // test speed.
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_REMOTE requestNews NET->" + (System.currentTimeMillis() - t0) + "ms");
        }

        // For non-refresh requests, the header's reset field is forced to "0" before
        // replaceExisting is read from it below, and the request's start position is reset.
        if(!request.isRefreshAction()) {
            response.getHeader().setReset("0");
        }
        if(!request.isRefreshAction()) {
            request.resetStart();
        }

        // Both branches call saveWithPositions the same way. Any exception is caught and its stack
        // trace is logged, so the response is still returned even if saving fails.
        if (request.insertAhead) {
            // save server data into databases.
            try {
                if (request.isAsync()) {
                    NewsDao.getInstance().saveWithPositions(response, request);
                    // test speed.
                    if (DebugLog.enabled) {
                        DebugLog.log("doInBackground: LOAD_REMOTE AsynSaveCache->" + (System.currentTimeMillis() - t0) + "ms");
                    }
                } else {
                    NewsDao.getInstance().saveWithPositions(response, request);
                    // test speed.
                    if (DebugLog.enabled) {
                        DebugLog.log("doInBackground: LOAD_REMOTE SaveCache->" + (System.currentTimeMillis() - t0) + "ms");
                    }
                }
            } catch (Exception e) {
                DebugLog.logStackTrace(e.getStackTrace());
            }
        }

        result.setResponse(response);
        // Whether the merger replaces its existing items comes from the response header's reset
        // flag, as adjusted above for non-refresh requests.
        result.replaceExisting = response.getHeader().isReset();
        // test speed.
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_REMOTE-> " + (System.currentTimeMillis() - t0) + "ms");
        }
        if (DebugLog.enabled) {
            DebugLog.logBlock("" + result, 2);
        }
        return result;
    }

    /**
     * Network-only load: if there is no network it returns a noNetwork result; otherwise it
     * fetches through buildRelatedRequest. It neither reads nor writes the database.
     */
    public static LoadResult loadRelated(LoaderRequest task) {
        long t0 = 0;
        if (DebugLog.enabled) {
            t0 = System.currentTimeMillis();
        }
        LoadResult result = new LoadResult();
        result.setScenario(task.getScenario());

        final boolean networkAvailable = NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext());
        if (DebugLog.enabled) {
            DebugLog.log("[从服务端获取新闻] " + "网络: " + networkAvailable);
        }
        if (!networkAvailable) {
            if (DebugLog.enabled) {
                DebugLog.log("#再见,没有网络#");
            }
            result = new LoadResult();
            result.noNetwork();
            return result;
        }

        NewsResponse response = buildRelatedRequest(task);
        result.setResponse(response);
        // Unlike loadRemote, the response header is also copied onto the result itself.
        result.setHeader(response.getHeader());
        if (DebugLog.enabled) {
            DebugLog.logBlock(result + "", 2);
        }
        // test speed.
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_RELATED ->" + (System.currentTimeMillis() - t0) + "ms");
        }
        return result;
    }

    /**
     * Same flow as loadRelated, but built through buildEurocupRequest.
     */
    public static LoadResult loadEurocup(RelatedLoadRequest task) {
        // The only difference from loadRelated is the request builder, which always passes true as
        // the cached argument.
        long t0 = 0;
        if (DebugLog.enabled) {
            t0 = System.currentTimeMillis();
        }
        LoadResult result = new LoadResult();
        result.setScenario(task.getScenario());

        final boolean networkAvailable = NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext());
        if (DebugLog.enabled) {
            DebugLog.log("[从服务端获取新闻] " + "网络: " + networkAvailable);
        }
        if (!networkAvailable) {
            if (DebugLog.enabled) {
                DebugLog.log("#再见,没有网络#");
            }
            result = new LoadResult();
            result.noNetwork();
            return result;
        }

        NewsResponse response = buildEurocupRequest(task);
        result.setResponse(response);
        result.setHeader(response.getHeader());
        if (DebugLog.enabled) {
            DebugLog.logBlock(result + "", 2);
        }
        // test speed.
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_EUROPCUP ->" + (System.currentTimeMillis() - t0) + "ms");
        }
        return result;
    }

    /**
     * Receives the elapsed milliseconds since the batch started. runInBackground calls it after
     * remote and related loads.
     */
    public final void reportProgress(long t1) {
    }

    /**
     * Reads only the child items stored under the task's key. No network check is made.
     */
    public static CacheQueryResult loadCachedAlbum(CacheQueryBase task) {
        long t0 = 0;
        if (DebugLog.enabled) {
            t0 = System.currentTimeMillis();
        }

        if (DebugLog.enabled) {
            DebugLog.log("[从缓存获取新闻]");
            DebugLog.logBlock(task + "", 2);
        }
        List<NewsItem> list = NewsDao.getInstance().getChildItems(task.getScenario(), task.getKey());
        // A null sticky list is passed, so the result holds only the child items.
        CacheQueryResult result = CacheQueryResult.merge(list, null);
        result.setScenario(task.getScenario());
        if (DebugLog.enabled) {
            DebugLog.logBlock(result + "", 2);
        }
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_CACHE_ALBUM ->" + (System.currentTimeMillis() - t0) + "ms");
        }
        return result;
    }

    /**
     * Loads an album from the network. It first looks up cached child items to seed the request,
     * then optionally saves the response under the task's url.
     */
    public static LoadResult loadAlbum(RemoteLoadRequest task) {
        long t0 = 0;
        if (DebugLog.enabled) {
            t0 = System.currentTimeMillis();
        }
        LoadResult result = new LoadResult();
        result.setScenario(task.getScenario());

        final boolean networkAvailable = NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext());
        if (DebugLog.enabled) {
            DebugLog.log("[从服务端获取新闻] " + "网络: " + networkAvailable);
        }
        if (!networkAvailable) {
            if (DebugLog.enabled) {
                DebugLog.log("#再见,没有网络#");
            }
            result = new LoadResult();
            result.noNetwork();
            return result;
        }

        // The first cached child's content id is passed to task.load. An empty or null list passes
        // "0" instead, so the request always has a value before buildAlbumRequest runs.
        List<NewsItem> list = NewsDao.getInstance().getChildItems(task.getScenario(), task.getUrl());
        if (list != null && !list.isEmpty()) {
            task.load(list.get(0).getContentId());
        } else {
            task.load("0");
        }
        NewsResponse response = buildAlbumRequest(task);
        // Saving happens only when task.enabled is set. isAsync chooses between saveItemsAsyncFor
        // and saveAll, both keyed by the task's url.
        if (task.enabled) {
            if (task.isAsync()) {
                NewsDao.getInstance().saveItemsAsyncFor(response, task.getUrl());
            } else {
                NewsDao.getInstance().saveAll(response, task.getUrl());
            }
        }

        result.setResponse(response);
        if (DebugLog.enabled) {
            DebugLog.logBlock(result + "", 2);
        }
        // test speed.
        if (DebugLog.enabled) {
            DebugLog.log("doInBackground: LOAD_ALBUM ->" + (System.currentTimeMillis() - t0) + "ms");
        }
        return result;
    }
}
