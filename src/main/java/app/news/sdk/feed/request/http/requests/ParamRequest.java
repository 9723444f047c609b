package app.news.sdk.feed.request.http.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that sends a map of parameters as form fields (GET: in the query) and hands the
 * reply's text to its listener. Values are sent as their text, so a JSON array goes as JSON.
 */
public class ParamRequest extends Request<String> {

    public final Map<String, Object> params;
    public final Response.Listener<String> listener;

    public ParamRequest(int method, String url, Map<String, Object> params, Response.Listener<String> listener) {
        super(method, method == Method.GET ? withQuery(url, params) : url, null);
        this.params = params;
        this.listener = listener;
    }

    public static String withQuery(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : asText(params).entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=')
                    .append(android.net.Uri.encode(e.getValue()));
        }
        return sb.toString();
    }

    public static Map<String, String> asText(Map<String, Object> params) {
        Map<String, String> text = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                text.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
            }
        }
        return text;
    }

    @Override
    protected Map<String, String> getParams() {
        return asText(params);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        return Response.success(new String(response.data, Charset.forName(charset)),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public static class Builder {
        public String url;
        public int method = Method.POST;
        public Map<String, Object> params;
        public Response.Listener<String> listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** 0: GET; 1: POST */
        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setListener(Response.Listener<String> listener) {
            this.listener = listener;
            return this;
        }

        public ParamRequest build() {
            return new ParamRequest(method, url, params, listener);
        }
    }
}
