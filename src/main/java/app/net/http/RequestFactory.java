/*
 * Creates each GET request NewsRepository sends, with 10-second connect and read timeouts, and in
 * debug mode logs every URL with a per-URL request count.
 */
package app.net.http;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import news.DebugLog;

/**
 * 生成网络Request的工厂类。
 *
 *  主要作用:
 *  超时时间统一
 */
public class RequestFactory {

    /// 用于在Log.Debug模式下跟踪每条URL的统计信息
    public static Map<String, Integer> mapUrlRequestCountMetric = new HashMap<String, Integer>();

    public static HttpRequest2 createGet(String url) {
        // Null or empty URLs are rejected with a RuntimeException before any connection object
        // exists.
        if(TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is Empty");
        }

        HttpRequest2 request = null;

        if (DebugLog.enabled) {
            // Debug模式下特殊信息
            try {
                // The URL's MD5 digest, written as 32 lowercase hex characters, is the key of the
                // count map. Any exception in this debug block is ignored, so it never prevents
                // the request.
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                md.update(url.getBytes());
                byte[] bs = md.digest();
                if (null != bs) {
                    StringBuilder sb = new StringBuilder(bs.length * 2);
                    for (byte b : bs) {
                        sb.append("0123456789abcdef".charAt((b & 0xf0) >>> 4));
                        sb.append("0123456789abcdef".charAt(b&0xf));
                    }
                    String urlId = sb.toString();
                    Integer count = mapUrlRequestCountMetric.get(urlId);
                    if (null == count) {
                        count = 0;
                    }
                    count++;
                    mapUrlRequestCountMetric.put(urlId, count);
                    DebugLog.logHttp(String.format("HTTP GET: [%s/%d]  %s", urlId,count, url));
                }
            } catch (Exception ignored) {
            }
        }
        request = HttpRequest2.get(url);

        // Setting a timeout calls getConnection, which creates the HttpURLConnection now; no
        // network traffic happens until the response code is read.
        request.setConnectTimeout(10 * 1000);
        request.setReadTimeout(10 * 1000);

        return request;
    }
}
