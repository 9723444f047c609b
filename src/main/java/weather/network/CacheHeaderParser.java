package weather.network;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

public class CacheHeaderParser extends g_2{


    /**
     * Both fields become now plus millions ms. Callers pass 5*60*1000 = 300000, which is five
     * minutes.
     */
    public static b_2.a_2 buildCacheEntry(l response, long millions) {
        b_2.a_2 entry = g_2.a(response);
        long now = System.currentTimeMillis();
        entry.f = now + millions;
        entry.e = entry.f;
        return entry;
    }
}
