package com.alterel.keniu.security.download.ad.resource;

import android.util.Log;

/**
 * The ad resources' log.
 */
public class AdLog {

    private static final AdLog INSTANCE = new AdLog();

    public static AdLog getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.d("AdResource", msg);
    }
}
