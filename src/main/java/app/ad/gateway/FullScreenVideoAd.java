/*
 * Wraps a loaded full-screen video ad so it can travel through the generic AdData interface.
 * FullScreenVideoAdapter later calls getAd to reach the SDK object for binding and showing.
 */
package app.ad.gateway;

import ad.callback2.AdData;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAd implements AdData {

    public TTFullScreenVideoAd ad;

    public FullScreenVideoAd(TTFullScreenVideoAd ad) {
        this.ad = ad;
    }

    /**
     * All interface getters return fixed defaults of zero, false or null; none of them read the
     * wrapped ad.
     */
    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getEcpm() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public boolean checkCache(boolean flag) {
        return false;
    }

    @Override
    public String getSlotId() {
        return null;
    }

    @Override
    public String getAdTitle() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public byte getAdSource() {
        return 0;
    }

    public TTFullScreenVideoAd getAd() {
        return ad;
    }


}
