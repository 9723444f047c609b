package com.alterel.util;

import android.util.Log;

/**
 * Where the scan engines put the exceptions they catch and go on from.
 */
public class ErrorLog {

    private static final String TAG = "ErrorLog";

    public static void log(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }

    public static void report(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /** Forward slashes, no doubled slash, no trailing slash (except for the root "/"). */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        String p = path.replace('\\', '/');
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
