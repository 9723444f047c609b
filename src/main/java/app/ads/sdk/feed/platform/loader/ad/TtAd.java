package app.ads.sdk.feed.platform.loader.ad;

import app.ads.sdk.model.AdData;

/** A Pangle feed ad (source 3), over the gateway's native ad. */
public class TtAd extends AdData {
    public final app.ad.gateway.callback.AdData nativeAd;

    public TtAd(String posId, String slotId, app.ad.gateway.callback.AdData nativeAd) {
        super(posId, slotId);
        this.nativeAd = nativeAd;
    }

    @Override
    public String getAdTitle() { return nativeAd.getAdTitle(); }

    @Override
    public String getImageUrl() { return nativeAd.getIconUrl(); }

    @Override
    public int getSource() { return 3; }
}
