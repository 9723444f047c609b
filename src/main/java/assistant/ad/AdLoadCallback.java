/*
 * Receives the outcome of an AdLoader request, either one loaded ad or an error that may be null.
 */
package assistant.ad;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;

public interface AdLoadCallback {
    void onAdLoaded(AdData adData);

    void onAdFailed(AdError3 adError);
}
