/*
 * Loads one ad from a channel provider built by AdFactory, using the configured codeId, and passes
 * the provider a ProxyLoadListener that wraps each loaded result in a TtFullScreenAd before the
 * caller's listener sees it.
 */
package ad.loader2;

import android.content.Context;
import android.text.TextUtils;

import ad.callback2.LoadListener;
import app.sdk.ad.api.FullScreenVideoLoaderApi;
import app.ad.gateway.AdFactory;

/** 渠道广告加载 */
public class ChannelAdLoader extends AbstractAdLoader {

    /** 适配提供者 */
    public FullScreenVideoLoaderApi adProvider;
    public Context context;
    public String slotId;
    public String codeId;

    public ChannelAdLoader(Context context, String slotId, String codeId) {
        this.context = context;
        this.slotId = slotId;
        this.codeId = codeId;
    }

    @Override
    public void doLoad(boolean preLoad, int page, LoadListener listener) {
        // A new provider is created on every load, before the codeId check, and replaces the
        // previous one held in the field.
        this.adProvider = AdFactory.createFullScreenVideoLoader();
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        FullScreenVideoLoaderApi adProvider = this.adProvider;
        // A null provider ends the load without calling the listener, so the caller gets neither
        // an ad nor an error.
        if (adProvider == null) {
            return;
        }
        adProvider.loadAd(preLoad, page, codeId, new ProxyLoadListener(this, listener, page));
    }

    @Override
    public byte getAdSource() {
        return 3;
    }
}
