/*
 * Loads news details on a background thread for each CachedPageState passed in, choosing for each
 * state between a remote fetch and a local database lookup. doInBackground sends completed states
 * to loadRemoteGcm and pending ones to loadRemoteOffline. For any other state it tries NewsDao
 * first and falls back to loadRemote when the stored item lacks a body. Each path yields a
 * LoadResult that is appended to one CacheMerger, whose timestamp is set to the total elapsed
 * time. The remote paths check connectivity first, and the offline and plain remote paths can also
 * write to NewsDao and post the bodies through EventPoster.
 */
package app.news.loader;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import news.DebugLog;
import news.cache.CacheMerger;
import news.cache.CachedPageState;
import news.cache.LoadResult;
import news.config.NewsItem;
import news.config.NewsResponse;
import event.EventPoster;
import app.net.http.NewsRepository;
import app.background3.NetworkUtils;
import app.sdk.NewsSdk;
import app.storage2.NewsDao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载ONews
 */
public class NewsDetailLoader extends AsyncTask<CachedPageState, Integer, LoadResult> {

    public NewsDetailLoader() {
        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + "new instance");
    }

    @Override
    public LoadResult doInBackground(CachedPageState... states) {
        long startTime = System.currentTimeMillis();
        final CacheMerger merger = new CacheMerger();
        for (CachedPageState state : states) {
            if (state.isCompleted()) {
                // load AlmeLor
                final LoadResult doneOp = loadRemoteGcm(state);
                merger.append(doneOp);
                logDone(doneOp);
            } else if (state.isPending()) {
                // load AlmeLor
                final LoadResult doneOp = loadRemoteOffline(state);
                merger.append(doneOp);
                logDone(doneOp);
            } else {
                //本地有，直接走缓存
                if (DebugLog.DEBUG)
                    Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " query_Specific_ALMELOR");
                // Only the first message id is looked up, so a state reaching this branch needs a
                // non-empty messages list or get(0) throws.
                List<NewsItem> items = NewsDao.getInstance().getItemsByContentId(state.getScenario(), state.getMessages().get(0));
                if (DebugLog.DEBUG)
                    Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " query_Specific_ALMELOR end");
                // A hit needs at least one stored item, and the first item must have a non-empty
                // body; otherwise the state is fetched remotely.
                if (items.size() > 0 && !TextUtils.isEmpty(items.get(0).getBody())) {
                    NewsResponse response = new NewsResponse();
                    // Cache hits get a locally built response whose header reads as a success (return code 0).
                    response.getHeader().setReturnCode(0);
                    response.setItems(items);
                    // No network call is made on a hit, so the result carries only the scenario
                    // and the locally built response.
                    LoadResult queryCacheDoneOp = new LoadResult();
                    queryCacheDoneOp.setScenario(state.getScenario());
                    queryCacheDoneOp.response = response;
                    merger.append(queryCacheDoneOp);
                    logDone(queryCacheDoneOp);
                } else {
                    // load remote
                    final LoadResult doneOp = loadRemote(state);
                    merger.append(doneOp);
                    logDone(doneOp);
                }
            }
        }
        if (DebugLog.DEBUG) {
            long cost = System.currentTimeMillis() - startTime;
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " netload end-> " + cost + "ms");
        }

        // merge ops
        if (DebugLog.DEBUG) {
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " onLoadFinishedInBackground");
        }
        logFinished(merger);

        // end
        if (DebugLog.DEBUG) {
            long cost = System.currentTimeMillis() - startTime;
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " onLoadFinishedInBackground end-> " + cost + "ms");
        }

        // Covers every state in the loop, including cache hits and failed network checks.
        merger.setTimestamp(System.currentTimeMillis() - startTime);

        return null;
    }


    /**
     * Gcm拉取
     */
    public final LoadResult loadRemoteGcm(final CachedPageState state) {

        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " LOAD_REMOTE_DETAIL_GCM");

        // Without a connection the method returns at once with a result marked by noNetwork,
        // before timing starts or any request is sent.
        if (!NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext())) {
            LoadResult error = new LoadResult();
            error.noNetwork();
            return error;
        }

        long startTime = System.currentTimeMillis();

        // send message
        NewsResponse response = null;
        // All message ids are joined with commas into a single detail request; for example, ids a
        // and b become "a,b". With no ids, response stays null and the result still wraps that
        // null.
        final List<String> messages = state.getMessages();
        if (messages != null && !messages.isEmpty()) {
            // request
            response = NewsRepository.getInstance().loadDetail(TextUtils.join(",", messages), state.getScenario());
        }

        if (DebugLog.DEBUG) {
            DebugLog.debug(response != null ? response.toString() : "");
        }

        // ready done load remote op
        LoadResult resultLoadRemote = new LoadResult();
        // This path only returns the response; it neither stores it nor posts an event.
        resultLoadRemote.setResponse(response);
        final long cost = System.currentTimeMillis() - startTime;

        logElapsed(cost);

        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " LOAD_REMOTE_DETAIL_GCM end");
        return resultLoadRemote;
    }

    /**
     * 离线加载请求
     */
    public LoadResult loadRemoteOffline(final CachedPageState state) {
        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " LOAD_REMOTE_DETAIL_OFFLINE");
        if (!NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext())) {
            LoadResult error = new LoadResult();
            error.noNetwork();
            return error;
        }
        long startTime = System.currentTimeMillis();
        //先插入缓存新闻
        state.addItems(NewsDao.getInstance().getTopItems(state.getScenario(), state.getPageCount()));
        // send message
        NewsResponse response = null;
        final List<String> messages = state.getMessages();
        if (messages != null && !messages.isEmpty()) {
            // request
            response = NewsRepository.getInstance().loadDetail(TextUtils.join(",", messages), state.getScenario());

            // When the state is already finished, the fetched details are returned but not saved,
            // posted or scanned for images. Saving is requested before the event is posted.
            if (!state.isFinished()) {//保存数据到数据库
                NewsDao.getInstance().updateItemDetails(response);
                //发送新闻详情
                EventPoster.postNewsBody(state.getScenario(), response.getItems());

                prefetchImages(response);
            }

        }

        if (DebugLog.DEBUG) {
            DebugLog.debug(response != null ? response.toString() : "");
        }

        // ready done load remote op
        LoadResult resultLoadRemote = new LoadResult();
        resultLoadRemote.setResponse(response);
        final long cost = System.currentTimeMillis() - startTime;

        logElapsed(cost);

        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " LOAD_REMOTE_DETAIL_OFFLINE end");
        return resultLoadRemote;
    }

    /**
     * 拉取
     */
    public LoadResult loadRemote(final CachedPageState state) {
        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " LOAD_REMOTE_DETAIL");
        if (!NetworkUtils.isNetworkAvailable(NewsSdk.INSTAMCE.getContext())) {
            LoadResult error = new LoadResult();
            error.noNetwork();
            return error;
        }
        long startTime = System.currentTimeMillis();

        // send message

        NewsResponse response = null;
        final List<String> messages = state.getMessages();
        if (messages != null && !messages.isEmpty()) {
            // request
            response = NewsRepository.getInstance().loadDetailList(state, false);
            // isSaveAll chooses saveItemsAsync for the whole response; otherwise updateItemDetails
            // is used.
            if (state.isSaveAll()) {
                NewsDao.getInstance().saveItemsAsync(response);
            } else {
                NewsDao.getInstance().updateItemDetails(response);
            }

            //发送新闻内容
            EventPoster.postNewsBody(state.getScenario(), response.getItems());
        }

        if (DebugLog.DEBUG) {
            DebugLog.debug(response != null ? response.toString() : "");
        }

        // ready done load remote op
        LoadResult resultLoadRemote = new LoadResult();
        resultLoadRemote.setResponse(response);
        final long cost = System.currentTimeMillis() - startTime;

        logElapsed(cost);

        if (DebugLog.DEBUG)
            Log.v("time_setp", "AlmeLorDetailLoader" + hashCode() + " LOAD_REMOTE_DETAIL end");
        return resultLoadRemote;
    }

    public final void logElapsed(long cost) {
    }

    /**
     * Prints the merged-in result only when DebugLog.DEBUG is on.
     */
    public void logDone(LoadResult doneOp) {
        if (DebugLog.DEBUG) {
            DebugLog.debug(" * DONE         : " + doneOp);
        }
    }

    /**
     * Prints a marker only; the merger's contents are not shown.
     */
    public void logFinished(CacheMerger merger) {
        if (DebugLog.DEBUG) {
            DebugLog.debug(" * FINISCHED    : ");
        }
    }

    public final void prefetchImages(final NewsResponse response) {
        // Returns early on a null response or an empty item list. Otherwise each item's image
        // lists, link and content id go to prefetchBodyImages.
        if (response == null) {
            return;
        }
        final List<NewsItem> newsItems = response.getItems();
        if (newsItems == null || newsItems.isEmpty()) {
            return;
        }

        for (NewsItem item : newsItems) {
            final String images = item.getImages();
            final String bodyImages = item.getBodyImages();
            final String link = item.getUrl();
            final String newsid = item.getContentId();
            prefetchBodyImages(images, bodyImages, link, newsid);
        }

    }

    public final void prefetchBodyImages(String images, String bodyImages, String link, String id) {
        // Every step here ends in logImageLink, which prints only when DebugLog.DEBUG is on.
        if (!TextUtils.isEmpty(link)) {
            logImageLink(link, id);
        }

        // 只取第一张
        if (!TextUtils.isEmpty(images)) {
            // images is parsed as a JSON array and only its first element is used; for example,
            // ["p1","p2"] yields p1 alone. A parse error is printed and skipped without affecting
            // bodyImages below.
            try {
                JSONArray array = new JSONArray(images);
                if (array.length() > 0) {
                    final String link_image = array.get(0).toString();
                    logImageLink(link_image, id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(bodyImages)) {
            try {
                // Unlike images, every element of bodyImages is logged; for example, ["x","y"]
                // logs both.
                JSONArray array = new JSONArray(bodyImages);
                for (int i = 0; i < array.length(); i++) {
                    final String image = array.get(i).toString();
                    logImageLink(image, id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (DebugLog.DEBUG)
                DebugLog.info(String.format("新闻id %s， bodyimages 没有数据", id));
        }
    }

    /**
     * Also receives the article link, not only image links.
     */
    public final void logImageLink(final String link, String newsId) {
        if (DebugLog.DEBUG) {
            DebugLog.info(String.format("新闻id %s，图片链接 %s", newsId, link));
        }
    }
}
