package app.sdk.ad.api;

import ad.callback2.LoadListener;

/** Loads one full-screen video ad from an ad network by the network's code id. */
public interface FullScreenVideoLoaderApi {
    void loadAd(boolean preload, int orientation, String adId, LoadListener listener);
}
