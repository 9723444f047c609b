package com.alterel.func.processext;

import android.content.Context;

/**
 * Keeps which local rule library the process filters use: the library's name (an asset) or a
 * downloaded copy's path. A new name or path marks the loaded library stale, and updated() reloads
 * it on the next use.
 */
public class IniManager {
    private static String sLibName;
    private static String sLibPath;
    private static IniManager sInstance;

    public boolean mStale = true;
    public String mLoadedName;
    public String mLoadedPath;

    public static synchronized void setLibName(String libName, String libPath) {
        if (libName != null) {
            sLibName = libName;
        }
        if (libPath != null) {
            sLibPath = libPath;
        }
        if (sInstance != null) {
            sInstance.mStale = true;
        }
    }

    public static synchronized IniManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IniManager();
        }
        return sInstance;
    }

    public synchronized void updated(Context context) {
        if (!mStale) {
            return;
        }
        mLoadedName = sLibName;
        mLoadedPath = sLibPath;
        mStale = false;
    }
}
