package weather.network;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body is kept in body, and e() reads its fields. Parsed responses are cached for five
 * minutes.
 */
public class ParamJsonRequest extends o {
    public JSONObject body;

    public ParamJsonRequest(int method, String url, JSONObject jsonRequest, s.b_2<JSONObject> listener, s.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // This is null when the caller passes no JSON body, and e() then returns super.e() alone.
        body = jsonRequest;
    }

    @Override
    public s<JSONObject> a(l response) {
        try {
            // A bad charset or invalid JSON both come back as an error result wrapping n, never as
            // a thrown exception.
            String jsonString = new String(response.b, g_2.a(response.c, "utf-8"));
            b_2.a_2 entry = CacheHeaderParser.buildCacheEntry(response,5*60*1000);
            return s.a(new JSONObject(jsonString), entry);
        } catch (UnsupportedEncodingException e) {
            return s.a(new n(e));
        } catch (JSONException je) {
            return s.a(new n(je));
        }
    }

    @Override
    public String e() {
        String url = super.e();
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
