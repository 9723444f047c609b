/*
 * Takes a NativeAdLoadListener for results and starts a request for adCount ads at a code id.
 */
package app.ad.gateway.callback;

import android.content.Context;

public interface AdActionHandler {
    void setAdListener(NativeAdLoadListener nativeAdLoadListener);

    void onAction(Context context, String codeId, int adCount);
}
