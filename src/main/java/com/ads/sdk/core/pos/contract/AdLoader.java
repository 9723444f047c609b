package com.ads.sdk.core.pos.contract;

import android.os.Bundle;

import java.util.List;

import app.ads.sdk.model.AdData;

/** Loads a position's ads from the ad networks; type is the reason of the load (for the reports). */
public interface AdLoader {
    void configure(String posId, int requestCount, int minCacheSize, int requestVersion, int requestType);

    void setLoadFromJuhe(boolean loadFromJuhe);

    /** A load the caller waits for. */
    void load(byte type, AdListCallback callback, Bundle extras);

    /** A load that fills the cache. */
    void preload(byte type, AdListCallback callback, Bundle extras);

    /** A load the cache check starts. */
    void loadAds(byte type, AdListCallback callback, Bundle extras);

    interface AdListCallback {
        void onLoadSuccess(byte type, List<AdData> list);

        void onLoadFail(byte type, int errorCode);
    }
}
