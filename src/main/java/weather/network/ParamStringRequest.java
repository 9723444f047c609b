package weather.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Response text is cached for five minutes through CacheHeaderParser, and each getHeaders() entry
 * is appended to the cache key returned by getCacheKey().
 */
public class ParamStringRequest extends StringRequest {

    public ParamStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // If decoding fails, the exception is wrapped in a ParseError and returned as the error
            // result rather than thrown.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(parsed, CacheHeaderParser.buildCacheEntry(response,5*60*1000));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getCacheKey() {
        // Each entry becomes "&key=value" after super.getCacheKey(). If getHeaders() throws, the base string is
        // returned unchanged.
        StringBuilder url = new StringBuilder(super.getCacheKey());
        try {
            Map<String, String> params = getHeaders();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        return url.toString();
    }
}
