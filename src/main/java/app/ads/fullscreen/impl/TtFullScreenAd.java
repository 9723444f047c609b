/*
 * Wraps a loaded ad together with a RewardAdBinder from AdFactory that does the actual binding and
 * showing. fetchAd and fetchAdWithDownload attach forwarding listeners through the binder. showAd
 * displays the ad and then marks it as fetching. checkCache reports the ad usable only while it is
 * unmarked and within its age limits.
 */
package app.ads.fullscreen.impl;

import android.app.Activity;

import app.ad.gateway.AdFactory;
import app.ad.gateway.callback.RewardAdBinder;
import app.ads.AdTimeouts;
import ad.callback2.AdData;
import ad.callback2.DownloadCallback;
import ad.callback2.FullScreenAdListener;

public class TtFullScreenAd extends BaseFullScreenAd {
    public AdData ad;
    public RewardAdBinder ttAd;

    public TtFullScreenAd(String placeId, String codeId, int adType, AdData adData) {
        super(placeId, codeId, adType);
        this.ad = adData;
        ttAd = AdFactory.createNativeAd();
    }

    @Override
    public void fetchAd(FullScreenAdListener listener) {
        if (ttAd == null)
            return;
        ttAd.bindInteractionListener(new ForwardingAdInteractionListener(this, listener), ad);
    }

    @Override
    public int getInteractionType() {
        // Binder type 2 becomes 3, 3 becomes 2 and 4 becomes 1. Type 0, any other value, or a
        // missing binder gives 5.
        int interactionType = 5;
        if (ttAd == null)
            return interactionType;
        // maps the binder's interaction type to this ad's own codes
        switch (ttAd.getInteractionType()) {
            case 0:
                interactionType = 5;
                break;
            case 2:
                interactionType = 3;
                break;
            case 3:
                interactionType = 2;
                break;
            case 4:
                interactionType = 1;
                break;

        }
        return interactionType;
    }

    public final boolean isLoadedRecently() {
        // While showTime is still 0, the difference is the whole epoch time, far over 30 minutes,
        // so this is false until recordShowTime has run.
        return isWithinValidity()
                && System.currentTimeMillis() - getShowTime() < AdTimeouts.defaultExpireMillis;
    }

    public final boolean isWithinValidity() {
        // An ad created 10 minutes ago passes and one created 31 minutes ago fails, because the
        // limit is defaultExpireMillis.
        return ad != null && System.currentTimeMillis() - getCreateTime() < AdTimeouts.defaultExpireMillis;
    }

    @Override
    public void fetchAdWithDownload(DownloadCallback listener) {
        if (ttAd == null)
            return;
        ttAd.bindDownloadListener(new ForwardingDownloadListener(this, listener), ad);
    }

    @Override
    public void showAd(Activity activity) {
        if (ttAd != null)
            ttAd.showAd(activity, ad);
        // The ad is marked even without a binder, so checkCache returns false afterwards and the
        // same ad is not offered again.
        markFetching();
    }


    @Override
    public boolean checkCache(boolean checkLoadOrTimeout) {
        if (isFetching())
            return false;
        if (checkLoadOrTimeout) {
            return isLoadedRecently();
        } else {
            return isWithinValidity();
        }
    }

    @Override
    public int getEcpm() {
        return 8009;
    }

    @Override
    public String getSlotId() {
        return "com.tt.ad";
    }

    @Override
    public byte getAdSource() {
        return 3;
    }

}
