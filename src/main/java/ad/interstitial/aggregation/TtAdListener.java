/*
 * Adapts the SDK's native express ad result to IInterstitialLoadListener. An error passes through
 * unchanged, a null or empty list becomes error 10001, and otherwise the first ad is wrapped with
 * the loader's place and code ids; with a null listener every result is ignored.
 */
package ad.interstitial.aggregation;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;

import java.util.List;

public class TtAdListener implements TTAdNative.NativeExpressAdListener {
    private final TtInterstitialAd loader;
    private final IInterstitialLoadListener callback;

    public TtAdListener(TtInterstitialAd loader, IInterstitialLoadListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            if (callback != null) {
                callback.onError(10001, "IInterstitialAd is null");
            }
            return;
        }

        if (callback != null) {
            // Only the first entry is used, as the request asks for a single ad; this is the
            // platform TtInterstitialAd, not the loader of the same name in this package.
            IInterstitialAd interstitialAd = new ad.interstitial.platform.TtInterstitialAd(loader.getPlaceId(), loader.getCodeId(), list.get(0));
            callback.onAdLoad(interstitialAd);
        }

    }

}
