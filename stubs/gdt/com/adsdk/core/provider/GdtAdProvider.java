/*
 * Stand-in for the feed ad SDK wrapper (com.adsdk.core.provider) over GDT's and Baidu's native ad
 * SDKs, which are not served by any registry and would fetch ads over the network. The stand-in
 * makes no network call: loadAd answers on the main thread with as many plain ads as asked for
 * (titled after the network and the position), or with no fill when the network's system property
 * (stub.gdt.fill / stub.baidu.fill) is "false", so that the app's own feed code and fallbacks run.
 * Its members keep the wrapper's short names, as the app calls them.
 */
package com.adsdk.core.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.api.AdError;
import app.ads.sdk.api.AdItem;
import app.ads.sdk.api.AdLoadCallback;

public abstract class GdtAdProvider {
    protected Context context;
    protected AdLoadCallback callback;
    protected String appId;
    protected String posId;
    private volatile boolean answered;
    private static int serial;

    /** The network's name, in the ads' titles and in its fill property. */
    protected abstract String network();

    protected abstract int noFillCode();

    public void a(Context context) { this.context = context; }

    public void a(AdLoadCallback callback) { this.callback = callback; }

    public void init(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    /** Whether the last load has answered. */
    public boolean a() { return answered; }

    public void a(boolean multiProcess) { }

    public void a(int imageWidth) { }

    public void b(int imageHeight) { }

    public void b(boolean withApp) { }

    public void c(boolean bigPicture) { }

    public void setBrowserType(int type) { }

    public void loadAd(final int count) {
        answered = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answered = true;
                if (callback == null) {
                    return;
                }
                if ("false".equals(System.getProperty("stub." + network() + ".fill"))) {
                    callback.onAdsFailed(new AdError(noFillCode()));
                    return;
                }
                List<AdItem> items = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    items.add(new AdItem(network() + " ad " + (++serial) + " (" + posId + ")",
                            "Stand-in ad", "standin://" + network() + "/image"));
                }
                callback.onAdsLoaded(items);
            }
        });
    }
}
