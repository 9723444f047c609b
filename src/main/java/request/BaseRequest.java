/*
 * Base for Volley requests whose headers and params are held as Object maps and turned into string
 * maps on demand, using UTF-8 when no encoding is given. Each request starts with this package's
 * DefaultRetryPolicy, and a null policy passed in later falls back to it as well. The nested
 * builder keeps the request settings and encodes params into a query string for methods other than
 * POST and PUT, while subclass builders such as StringRequest's construct the request.
 */
package request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import retry.DefaultRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础请求
 *
 * @param <T>
 */
public abstract class BaseRequest<T> extends Request<T> {
    public Response.Listener<T> listener;
    public Map<String, Object> headers;
    public Map<String, Object> params;
    public String paramsEncoding;

    /**
     * B is the concrete builder type, so each setter returns it and calls chain without casts at
     * the call site.
     */
    public abstract static class BaseRequestBuilder<T, B extends BaseRequestBuilder> {
        public int method;
        public String url;
        public Map<String, Object> headers;
        public Map<String, Object> params;
        public Boolean shouldCache;
        public RetryPolicy retryPolicy;
        public Object tag;
        public Response.Listener<T> listener;
        public Response.ErrorListener errorListener;
        public String paramsEncoding;

        public B setMethod(int method) {
            this.method = method;
            return (B) this;
        }

        public B setUrl(String url) {
            this.url = url;
            return (B) this;
        }

        public B setParams(Map<String, Object> params) {
            this.params = params;
            return (B) this;
        }

        public B setListener(Response.Listener<T> listener) {
            this.listener = listener;
            return (B) this;
        }

        /**
         * Each entry with a non-empty key becomes key=value&, URL-encoded in the given charset;
         * null values become "null", and the last pair keeps its trailing '&'. For example,
         * {"q":"a b"} gives "q=a+b&". An unknown charset name becomes a RuntimeException.
         */
        public String encodeParams(Map<String, Object> params, String paramsEncoding) {
            StringBuilder encodedParams = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        try {
                            encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                            encodedParams.append('=');
                            encodedParams.append(URLEncoder.encode(String.valueOf(entry.getValue()), paramsEncoding));
                            encodedParams.append('&');
                        } catch (UnsupportedEncodingException uee) {
                            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
                        }
                    }
                }
            }
            return encodedParams.toString();
        }

        /**
         * 根据请求方法不同构造请求url
         */
        public String buildQueryString(int method, Map<String, Object> params, String paramsEncoding) {
            String queryString = "";
            // POST and PUT keep params out of the URL, since Volley sends getParams in the body
            // for them; other methods get "?" plus the encoded pairs, or "" when params are null
            // or empty. For example, GET with {"page":2} gives "?page=2&".
            if (Request.Method.POST == method || Request.Method.PUT == method) {
                queryString = "";
            } else {
                String paramStrings = "";
                if (params != null && params.size() > 0) {
                    // A missing encoding defaults to UTF-8, matching getParamsEncoding.
                    if (!TextUtils.isEmpty(paramsEncoding)) {
                        paramStrings = encodeParams(params, paramsEncoding);
                    } else {
                        paramStrings = encodeParams(params, "UTF-8");
                    }
                    queryString = "?" + paramStrings;
                }
            }
            return queryString;
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "mMethod=" + method +
                    ", mUrl='" + url + '\'' +
                    ", mHeaders=" + headers +
                    ", mParams=" + params +
                    ", mParamsEncoding='" + paramsEncoding + '\'' +
                    ", mShouldCache=" + shouldCache +
                    ", mTag=" + tag +
                    ", mRetryPolicy=" + retryPolicy +
                    ", mListener=" + listener +
                    ", mErrorListener=" + errorListener +
                    '}';
        }
    }


    public BaseRequest(int method, String url, Map<String, Object> headers, Map<String, Object> params, String paramsEncoding, Boolean shouldCache, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.params = params;
        this.paramsEncoding = paramsEncoding;
        // A null shouldCache leaves Volley's own default in place.
        if (shouldCache != null) {
            setShouldCache(shouldCache);
        }

        // Installs the DefaultRetryPolicy defaults: 5000 ms, then 5000 + 5000*1 = 10000 ms, after
        // which the error propagates.
        applyRetryPolicy(null);
        this.listener = listener;
    }

    @Override
    public Request setRetryPolicy(RetryPolicy retryPolicy) {
        // Routed through applyRetryPolicy, so a null policy becomes the default instead of being
        // stored.
        return applyRetryPolicy(retryPolicy);
    }

    @Override
    public String getCacheKey() {
        // The key combines Volley's base key, the URL and the hash of the string params, so the
        // same URL with different params caches separately; with no params, the empty map appends
        // 0. Errors from getParams are ignored and leave the key without the hash.
        StringBuilder builder = new StringBuilder();
        builder.append(super.getCacheKey()).append(getUrl());
        try {
            builder.append(getParams().hashCode());
        } catch (Exception e) {
        }
        return builder.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null or empty header map gives an empty map.
        return toStringMap(headers);
    }

    @Override
    public Map<String, String> getParams() {
        return toStringMap(params);
    }

    @Override
    public String getParamsEncoding() {
        // A null or empty encoding falls back to UTF-8.
        if (!TextUtils.isEmpty(paramsEncoding)) {
            return paramsEncoding;
        }
        return "UTF-8";
    }

    /**
     * Copies entries with non-empty keys, converting values with String.valueOf, so {"id":7, "":1}
     * yields {"id":"7"}. A null or empty input returns the shared immutable empty map, which
     * callers must not modify.
     */
    public static Map<String, String> toStringMap(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, String> requestMap = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                requestMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        return requestMap;
    }

    public BaseRequest<?> applyRetryPolicy(RetryPolicy retryPolicy) {
        // Returns this so a builder can call it right after construction.
        if (retryPolicy != null) {
            super.setRetryPolicy(retryPolicy);
        } else {
            super.setRetryPolicy(new DefaultRetryPolicy());
        }
        return this;
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
