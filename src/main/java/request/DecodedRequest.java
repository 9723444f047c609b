/*
 * Request layer that turns the raw body into a String using the response's declared charset, then
 * runs the subclass's parseString on it. A VolleyError from parseString becomes an error response;
 * otherwise the decoded String itself is delivered as the result. Builders for such requests
 * extend DecodedRequestBuilder.
 */
package request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 指定返回body类型的请求
 *
 * @param <T>
 */
public abstract class DecodedRequest<T> extends BaseRequest<T> {
    /**
     * 返回指定body类型的请求
     */
    protected static abstract class DecodedRequestBuilder<T, B extends DecodedRequestBuilder> extends BaseRequestBuilder<T, B> {
        public DecodedRequestBuilder() {
        }
    }

    public DecodedRequest(int method, String url, Map<String, Object> headers, Map<String, Object> params, String paramsEncoding, Boolean shouldCache, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, params, paramsEncoding, shouldCache, listener, errorListener);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        String decoded = decodeResponseBody(response);
        try {
            // the parsed value is not delivered, the decoded string is
            parseString(decoded);
            // The String is cast to T, so subclasses whose T is String get the body text directly.
            return Response.success((T) decoded, HttpHeaderParser.parseCacheHeaders(response));
        } catch (VolleyError error) {
            return Response.error(error);
        }
    }

    public String decodeResponseBody(NetworkResponse response) {
        String decoded;
        try {
            // The charset comes from the Content-Type header, with getParamsEncoding (UTF-8 by
            // default) used when the header names none; for example, "text/plain; charset=GBK"
            // decodes as GBK.
            decoded = new String(response.data, HttpHeaderParser.parseCharset(response.headers, getParamsEncoding()));
        } catch (UnsupportedEncodingException e) {
            // If that charset is unsupported, the params encoding is tried directly, and then the
            // platform default charset.
            try {
                decoded = new String(response.data, getParamsEncoding());
            } catch (UnsupportedEncodingException e2) {
                decoded = new String(response.data);
            }
        }
        return decoded;
    }

    /**
     * Subclasses must implement this to parse the decoded response body.
     *
     * @param encoded decoded response body
     * @throws VolleyError on error parsing the response.
     */
    public abstract T parseString(String encoded) throws VolleyError;
}
