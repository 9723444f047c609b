/*
 * Stand-in for the Pangle mediation SDK's TTAdsSdk (com.bytedance.msdk), which is not served by
 * any registry and would fetch its settings and ads over the network. The stand-in makes no
 * network call: its settings count as loaded, and each ad request answers on the main thread with a
 * plain ad (a blank view with a title), or with "no fill" when the system property
 * stub.mediation.fill is "false", so that the app's own code and fallbacks run.
 */
package com.bytedance.msdk.api;

public final class TTAdsSdk {
    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(final TTSettingConfigCallback callback) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }
}
