package app.ad.model;

import app.ads.sdk.model.AdError3;

/** The caller of an ad position's preload: started, done, or failed with the error. */
public interface AdRequestParams {
    void onStart();

    void onSuccess();

    void onResult(AdError3 error);
}
