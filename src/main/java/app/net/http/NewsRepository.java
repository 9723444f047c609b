/*
 * Performs the SDK's news GET requests. Each method builds an AppRequestParams, sends it through
 * RequestFactory.createGet, reads the body only on status 200 and hands it to a parser. The shared
 * instance comes from getInstance, and loadNews passes its callback field to requestAndNotify,
 * which reports start, failure and body to that callback. The other methods print caught
 * exceptions and still return their parser, which may have been given a null body.
 */
package app.net.http;

import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import app.sdk.NewsSdk;
import app.sdk.Timestamp;
import news.DebugLog;
import callback.Expandable;
import callback.LoadCallback;
import news.cache.CachedPageState;
import news.config.NewsConfig;
import news.config.NewsResponse;
import news.config.ResponseParser;
import news.config.TimestampResponseParser;

/**
 * News数据源。
 *
 * <p>数据请求/读取
 */
public class NewsRepository implements Expandable {

    public static NewsRepository instance = null;

    public LoadCallback callback = null;

    /**
     * Lazily creates the single instance with double-checked locking on the class; later calls
     * return the same object.
     */
    public static NewsRepository getInstance() {
        if (null == instance) {
            synchronized (NewsRepository.class) {
                if (null == instance) {
                    instance = new NewsRepository();
                }
            }
        }
        return instance;
    }


    /**
     * 请求默认接口，返回解析后的数据。
     */
    public String fetchLanguage() {
        AppRequestParams params = AppRequestParams.createDefault();

        TimestampResponseParser resTimestamp = new TimestampResponseParser();

        String strBodyDetail = null;

        try {
            HttpRequest2 request2 = RequestFactory.createGet(params.build());
            if (request2.getResponseCode() == 200) {
                strBodyDetail = request2.getBodyString();
            }
            // A non-200 status leaves the body null, and it is still passed to parse. The returned
            // raw data is whatever the parser holds, even after an exception.
            resTimestamp.parse(strBodyDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        catch (Throwable throwable){
            throwable.printStackTrace();
        }

        return resTimestamp.getRawData();
    }

    /**
     * 请求服务器获取 NewsConfig 结果。
     */
    public NewsConfig fetchChannels() {
        AppRequestParams params = AppRequestParams.createForFeed();

        NewsConfig config = new NewsConfig();

        String strBodyDetail = null;

        try {
            HttpRequest2 request2 = RequestFactory.createGet(params.build());
            if (request2.getResponseCode() == 200) {
                strBodyDetail = request2.getBodyString();
            }
            // As in fetchLanguage, parse also runs with a null body on non-200, so the config
            // reflects only what the parser does with null.
            config.parse(strBodyDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

        return config;
    }

    /**
     * 请求服务器返回新闻。
     */
    public NewsResponse loadNews(AlmeLorScenario scenario, AppRequestParams requestParams) {
        // Uses the instance's callback field, so that field must be set beforehand for
        // notifications to be sent.
        return this.loadNews(scenario, requestParams, false);
    }


    public NewsResponse loadNews(AlmeLorScenario scenario, AppRequestParams requestParams, boolean bParseDetail) {

        NewsResponse response = new NewsResponse();
        response.setParseDetail(bParseDetail);
        response.setScenario(scenario);
        requestAndNotify(scenario, requestParams, response, callback);
        return response;
    }

    /**
     * Calls onSuccess with the params before any network I/O, then sends the GET. Exceptions
     * thrown by that callback are printed and do not stop the request.
     */
    public static boolean requestAndNotify(AlmeLorScenario scenario, AppRequestParams params, ResponseParser response, LoadCallback callback) {
        if (callback != null) {
            try {
                callback.onSuccess(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int reqCode = -1;
        Exception reqExp = null;

        String strBody = null;

        boolean httpOK = false;

        try {
            if (DebugLog.enabled)
                DebugLog.logTrace("[httpGetRequest start]",2);
            HttpRequest2 request2 = RequestFactory.createGet(params.build());
            if (DebugLog.enabled)
                DebugLog.logTrace("[httpGetRequest end]",2);
            reqCode = request2.getResponseCode();
            if (DebugLog.enabled)
                DebugLog.logTrace("[httpGetRequest retCode==" + reqCode,2);
            if (reqCode == 200) {
                strBody = request2.getBodyString();
                httpOK = true;
                if (DebugLog.enabled)
                    DebugLog.logTrace("[httpGetRequest json ok",2);
            }
        } catch (Exception e) {
            reqExp = e;
            if (DebugLog.enabled)
                DebugLog.logTrace("[httpGetRequest end==>failed]" + reqExp.getMessage(),2);
        }

        // A non-200 status or a thrown exception ends here without parsing. For a 404, onFailure
        // gets a null exception and code 404. It gets the exception with code -1 when the request
        // failed before a status was read, or with 200 if reading the body failed. The method then
        // returns false.
        if (!httpOK) {
            if (callback != null) {
                callback.onFailure(params, reqExp, reqCode);
                if (DebugLog.enabled)
                    DebugLog.logTrace("[httpGetRequest end==>failed call back]",2);
            }
            return false;
        }

        // The raw body goes to onProgress before parsing. Exceptions from onProgress are
        // swallowed, but exceptions from response.parse reach the caller.
        if (callback != null) {
            try {
                callback.onProgress(params, strBody);
                if (DebugLog.enabled)
                    DebugLog.logTrace("[httpGetRequest end==>ok call back]",2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        response.parse(strBody);
        return true;
    }

    public NewsResponse loadDetail(String hotWordId, AlmeLorScenario scenario) {
        return this.loadDetail(hotWordId, scenario, false);
    }

    /**
     * Requests one item by id on the SDK detail path, tagged with the scenario's hex id and
     * resolved content type.
     */
    public NewsResponse loadDetail(String hotWordId, AlmeLorScenario scenario, boolean keepRaw) {
        AppRequestParams params = AppRequestParams.createForChannel();
        params.setScenario(scenario.getHexId());
        params.setContentType(scenario.resolveName(NewsSdk.DEFAULT));
        params.setContentId(hotWordId);

        NewsResponse response = new NewsResponse();
        response.setScenario(scenario);
        response.setKeepRaw(keepRaw);

        Timestamp stpReqDetail = new Timestamp("requestNewsDetail");
        stpReqDetail.setTimestampNow();

        boolean isError = true;

        String strBodyDetail = null;

        try {
            HttpRequest2 request2 = RequestFactory.createGet(params.build());
            boolean requestError = true;
            if (request2.getResponseCode() == 200) {
                strBodyDetail = request2.getBodyString();
                requestError = false;
            }

            response.parse(strBodyDetail);
            // isError is cleared only after parse returns, so the debug request log below is
            // written only for a 200 response whose body parsed without throwing.
            isError = requestError;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isError) {
            if (DebugLog.enabled) DebugLog.logRequest("[Request] " + params.build());
        }

        return response;
    }


    /**
     * 请求多篇文章详情
     */
    public  NewsResponse loadDetailList(CachedPageState cachedPageState,boolean keepRaw) {
        AlmeLorScenario scenario = cachedPageState.getScenario();
        // Message ids are joined with commas into one contentid value, so ids a and b become "a,b"
        // and one request fetches several articles.
        String strMessages = TextUtils.join(",",  cachedPageState.getMessages());

        AppRequestParams params = null;
        // A cancelled page state switches to the other detail path with a detail_type. Further
        // down, it makes the response parse details and keep the raw body.
        if (cachedPageState.isCancelled()) {
            params = AppRequestParams.createForDetail();
            params.setDetailType(cachedPageState.getBoardType());
        } else {
            params = AppRequestParams.createForChannel();
        }
        params.setScenario(scenario.getHexId());
        params.setContentType(scenario.resolveName(NewsSdk.DEFAULT));
        params.setContentId(strMessages);

        NewsResponse response = new NewsResponse();
        response.setScenario(scenario);
        response.setKeepRaw(keepRaw);

        Timestamp stpReqDetail = new Timestamp("requestNewsDetail");
        stpReqDetail.setTimestampNow();

        boolean isError = false;

        String strBodyDetail = null;

        try {
            HttpRequest2 request2 = RequestFactory.createGet(params.build());
            if (request2.getResponseCode() == 200) {
                strBodyDetail = request2.getBodyString();
            } else {
                // Here isError starts false and is set on a non-200 status or an exception; parse
                // still runs with a null body on non-200.
                isError = true;
            }

            response.setParseDetail(cachedPageState.isCancelled());
            if (cachedPageState.isCancelled()) {
                response.setLastRaw(strBodyDetail);
            }
            response.parse(strBodyDetail);
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        }
        if (!isError) {
            if (DebugLog.enabled) DebugLog.logRequest("[Request] " + params.build());
        }

        return response;
    }

}
