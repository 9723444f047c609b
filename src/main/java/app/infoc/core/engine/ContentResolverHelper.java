package app.infoc.core.engine;

import android.content.ContentValues;
import android.content.Context;

import infoc.sdk.core.impl.report.IInfocService;

/**
 * What a process that is not the stats host uses to reach it: the host's provider address and
 * the bound InfocService; and the decoding of "key=value&..." report strings.
 */
public class ContentResolverHelper {

    public static Context context;
    public static String providerUri;
    public static InfocServiceConnection serviceConnection;
    public static volatile IInfocService service;

    public static ContentValues toContentValues(String encoded) {
        ContentValues cv = new ContentValues();
        if (encoded == null) {
            return cv;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cv.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                cv.put(pair, "");
            }
        }
        return cv;
    }
}
