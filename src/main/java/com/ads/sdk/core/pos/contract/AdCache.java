package com.ads.sdk.core.pos.contract;

import app.ads.sdk.model.AdData;

/** An ad position's cache of loaded ads. */
public interface AdCache {
    void configure(int minSize, int maxSize, int showedSize);

    /** Room for more ads. */
    boolean hasSpace();

    /** Fewer ads than the minimum. */
    boolean needsPreload();

    /** Takes one ad out to show; hasShowed lets an already shown ad come back when no new one is left. */
    AdData getOneAd(boolean hasShowed);

    void addToCache(AdData ad, boolean isRewarded);

    void clearCache();
}
