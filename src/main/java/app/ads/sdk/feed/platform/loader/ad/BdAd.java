package app.ads.sdk.feed.platform.loader.ad;

import app.ads.sdk.api.AdItem;
import app.ads.sdk.model.AdData;

/** A Baidu feed ad (source 4). */
public class BdAd extends AdData {
    public final AdItem item;

    public BdAd(String posId, AdItem item, String slotId) {
        super(posId, slotId);
        this.item = item;
    }

    @Override
    public String getAdTitle() { return item.getTitle(); }

    @Override
    public String getImageUrl() { return item.getImageUrl(); }

    @Override
    public int getSource() { return 4; }
}
