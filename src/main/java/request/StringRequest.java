/*
 * String request whose builder appends a query string for methods other than POST and PUT, and
 * whose parse step accepts any body, so every decoded response succeeds with the body text.
 */
package request;

import com.android.volley.Response;

import java.util.Map;

/**
 * 返回string
 */
public class StringRequest extends DecodedRequest<String> {

    public static class StringRequestBuilder extends DecodedRequestBuilder<String, StringRequestBuilder> {
        public StringRequest build() {
            // Params are also handed to the constructor, so POST and PUT still send them in the
            // body while other methods carry them in the URL, for example url + "?q=a&".
            String queryString = buildQueryString(method, params, paramsEncoding);
            StringRequest request = new StringRequest(method,
                    url + queryString,
                    headers, params, paramsEncoding,
                    shouldCache, listener, errorListener);
            request.setTag(tag);
            // A null retryPolicy on the builder falls back to the DefaultRetryPolicy defaults.
            request.applyRetryPolicy(retryPolicy);
            return request;
        }
    }

    public StringRequest(int method, String url, Map headers,
                         Map params, String paramsEncoding, Boolean shouldCache,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, params, paramsEncoding, shouldCache, listener,
                errorListener);
    }

    @Override
    public String parseString(String encoded) {
        passThrough(encoded);
        return encoded;
    }

    public String passThrough(String encoded) {
        return encoded;
    }
}
