/*
 * Volley GET request whose raw body reaches the listener as a single-line Base64 string, so binary
 * responses travel as text; the response's cache headers are kept.
 */
package request;

import android.util.Base64;

import retry.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 返回Base64内容
 */
public class Base64Request extends Request<String> {
    public final Response.Listener<String> listener;

    /**
     * @param url 请求url
     */
    public Base64Request(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        // With this package's DefaultRetryPolicy, the first attempt waits 1000 ms, then 1000 +
        // 1000*2 = 3000 ms, then 3000 + 3000*2 = 9000 ms, so there are at most three attempts
        // before the error propagates.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2f));
        this.listener = listener;
    }

    public Base64Request(String url, Response.Listener<String> listener) {
        this(url, listener, null);
    }

    @Override
    public void deliverResponse(String response) {
        // A null success listener drops the result; the two-argument constructor passes a null
        // error listener.
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(Base64.encodeToString(response.data, Base64.NO_WRAP), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Throwable ex) {
            return Response.error(new VolleyError("Parse Response Error!", ex));
        }
    }
}
