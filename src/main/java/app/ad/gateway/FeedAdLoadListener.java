/*
 * Receives the ad SDK's feed-load results for one FeedAdLoader request and passes them on to the
 * caller's listener. Raw feed ads go through the loader, which wraps them and drops the unusable
 * ones before the listener sees them.
 */
package app.ad.gateway;

import app.ad.gateway.callback.AdData;
import app.ad.gateway.callback.NativeAdLoadListener;
import app.ads.sdk.debug.log.core.AdLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    public final FeedAdLoader loader;
    public final NativeAdLoadListener listener;

    public FeedAdLoadListener(FeedAdLoader loader, NativeAdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        // The log line is written only when a listener is present.
        if (listener != null) {
            listener.onError(code, message);
            AdLog.log("ttad", "tt ad onError: code = " + code + ", message = " + message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> adList) {
        // Filtering happens in this call, so a non-empty SDK list can still come out empty. For
        // example, three ads that have no valid first image are all removed, and the caller then
        // gets error 10001 instead of onAdLoad.
        List<AdData> ads = FeedAdLoader.convertAds(loader, adList);
        if (ads.size() > 0) {
            if (listener != null) {
                listener.onAdLoad(ads);
                AdLog.log("ttad", "tt ad onAdLoad");
            }
        } else {
            if (listener != null) {
                listener.onError(10001, "ads is empty");
                AdLog.log("ttad", "tt ad is empty");
            }
        }
    }
}
