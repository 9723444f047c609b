/*
 * Builds a Volley cache entry whose soft and hard expiry both equal now plus the caller's window,
 * whatever the headers said.
 */
package weather.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

public class CacheHeaderParser extends HttpHeaderParser {


    /**
     * Both fields become now plus ttlMillis ms. Callers pass 5*60*1000 = 300000, which is five
     * minutes.
     */
    public static Cache.Entry buildCacheEntry(NetworkResponse response, long ttlMillis) {
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        // A null parse result, as for no-cache headers, still gets an entry holding the raw body
        // and headers.
        if (entry == null) {
            entry = new Cache.Entry();
            entry.data = response.data;
            entry.responseHeaders = response.headers;
        }
        long now = System.currentTimeMillis();
        entry.softTtl = now + ttlMillis;
        entry.ttl = entry.softTtl;
        return entry;
    }
}
