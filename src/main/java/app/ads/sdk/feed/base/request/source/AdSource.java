package app.ads.sdk.feed.base.request.source;

import java.util.List;

import app.ads.sdk.model.AdData;

/** A source of a position's feed ads. */
public interface AdSource {
    void setErrorCode(int errorCode);

    List<AdData> getAds(int count);

    boolean isAvailable();

    /** How a load went: onAdClosed once ads are there, onAdProgress with the code when none came. */
    interface Listener {
        void onAdProgress(int code);

        void onAdClosed();
    }
}
