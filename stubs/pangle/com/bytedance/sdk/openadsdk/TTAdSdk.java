/*
 * Stand-in for Pangle's TTAdSdk (see StandIn): init keeps the config, getAdManager hands out the
 * stand-in manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static TTAdConfig config;
    static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
