/*
 * Delivers a native ad request's result: a list of AdData, or an error code and message.
 */
package app.ad.gateway.callback;

import java.util.List;

public interface NativeAdLoadListener {
    void onAdLoad(List<AdData> adDataList);

    void onError(int code, String message);
}
