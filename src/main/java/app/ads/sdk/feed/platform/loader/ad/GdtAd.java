package app.ads.sdk.feed.platform.loader.ad;

import app.ads.sdk.api.AdItem;
import app.ads.sdk.model.AdData;

/** A GDT feed ad (source 2). */
public class GdtAd extends AdData {
    public final AdItem item;

    public GdtAd(AdItem item, String posId, String slotId) {
        super(posId, slotId);
        this.item = item;
    }

    @Override
    public String getAdTitle() { return item.getTitle(); }

    @Override
    public String getImageUrl() { return item.getImageUrl(); }

    @Override
    public int getSource() { return 2; }
}
