package weather.network;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Response text is cached for five minutes through CacheHeaderParser, and each f() entry is
 * appended to the URL returned by e().
 */
public class ParamStringRequest extends t {

    public ParamStringRequest(int method, String url, s.b_2<String> listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public s<String> a(l response) {
        try {
            // If decoding fails, the exception is wrapped in n and returned as the error result
            // rather than thrown.
            String parsed = new String(response.b, g_2.a(response.c));
            return s.a(parsed, CacheHeaderParser.buildCacheEntry(response,5*60*1000));
        } catch (UnsupportedEncodingException e) {
            return s.a(new n(e));
        }
    }

    @Override
    public String e() {
        // Each entry becomes "&key=value" after super.e(). If f() throws, the base string is
        // returned unchanged.
        StringBuilder url = new StringBuilder(super.e());
        try {
            Map<String, String> params = f();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        } catch (a_2 e) {
            e.printStackTrace();
        }
        return url.toString();
    }
}
