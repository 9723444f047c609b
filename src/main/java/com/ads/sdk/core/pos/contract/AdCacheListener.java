package com.ads.sdk.core.pos.contract;

/** Told whether an ad went into the cache or was refused (the same ad was there already). */
public interface AdCacheListener {
    void onCacheAddSuccess();

    void onCacheAddFailed();
}
