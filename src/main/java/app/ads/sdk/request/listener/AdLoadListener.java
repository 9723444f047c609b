package app.ads.sdk.request.listener;

import java.util.List;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;

/**
 * The caller of an ad position's fetch: onSuccess hands it the ad it waited for, onError tells why
 * there is none. onAdsLoaded hears of each list the networks return, before it is cached.
 */
public abstract class AdLoadListener {
    public void onAdsLoaded(List<AdData> ads) {
    }

    public abstract void onSuccess(List<AdData> ads);

    public abstract void onError(AdError3 error);
}
