/*
 * Sits between a channel provider and the caller's listener: a loaded result is wrapped in a
 * TtFullScreenAd carrying the loader's slotId and codeId, while cached and error callbacks are
 * passed through.
 */
package ad.loader2;

import ad.callback2.AdData;
import ad.callback2.LoadListener;
import app.ads.fullscreen.impl.TtFullScreenAd;

public class ProxyLoadListener implements LoadListener {
    public final ChannelAdLoader manager;
    public final LoadListener listener;
    /** 广告类别 */
    public final int adType;
    /**
     * adType receives the page value that ChannelAdLoader.doLoad passes in.
     */
    public ProxyLoadListener(ChannelAdLoader manager, LoadListener listener, int adType) {
        this.manager = manager;
        this.listener = listener;
        this.adType = adType;
    }

    @Override
    public void onAdCached(AdData adData) {
        LoadListener callback = this.listener;
        if (callback != null) {
            // The caller receives null instead of the provider's ad, so it has to rely on the ad
            // it got from onAdLoaded.
            callback.onAdCached(null);
        }
    }

    @Override
    public void onAdLoaded(AdData adData) {
        if (this.listener != null) {
            // No wrapper is built when there is no listener, so the loaded ad is dropped in that
            // case.
            TtFullScreenAd fullScreenAd = new TtFullScreenAd(manager.slotId, manager.codeId, adType, adData);
            this.listener.onAdLoaded(fullScreenAd);
        }
    }

    @Override
    public void onError(int code, String msg) {
        LoadListener callback = this.listener;
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
