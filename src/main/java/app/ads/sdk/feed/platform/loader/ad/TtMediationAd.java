package app.ads.sdk.feed.platform.loader.ad;

/** A feed ad through the Pangle mediation loader (source 6). */
public class TtMediationAd extends TtAd {
    public TtMediationAd(String posId, String slotId, app.ad.gateway.callback.AdData nativeAd) {
        super(posId, slotId, nativeAd);
    }

    @Override
    public int getSource() { return 6; }
}
