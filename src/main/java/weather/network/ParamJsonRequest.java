package weather.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body is kept in body, and getCacheKey() reads its fields. Parsed responses are cached for five
 * minutes.
 */
public class ParamJsonRequest extends JsonObjectRequest {
    public JSONObject body;

    public ParamJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // This is null when the caller passes no JSON body, and getCacheKey() then returns super.getCacheKey() alone.
        body = jsonRequest;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // A bad charset or invalid JSON both come back as an error result wrapping a ParseError,
            // never as a thrown exception.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            Cache.Entry entry = CacheHeaderParser.buildCacheEntry(response,5*60*1000);
            return Response.success(new JSONObject(jsonString), entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public String getCacheKey() {
        String url = super.getCacheKey();
        StringBuilder sb = new StringBuilder(url);
        if(body != null){
            // optString cannot miss here, because every key comes from body itself.
            Iterator<String> keys = body.keys();
            while (keys.hasNext()){
                String key = keys.next();
                String value = body.optString(key);
                sb.append(key).append("=").append(value);
            }
        }
        return sb.toString();
    }
}
