/*
 * Holds a TTRewardVideoAd so RewardVideoAdImpl.bindListener can get it back through getAd. Every
 * other RewardAd method returns a constant (0, false or null), so canShow and isReady always
 * report false.
 */
package app.ad.gateway;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import e.f.ad.reward.api.RewardAd;

public class RewardVideoAdResponse implements RewardAd {

    public TTRewardVideoAd ad;

    /**
     * The public field and getAd give the same reference.
     */
    public RewardVideoAdResponse(TTRewardVideoAd ad) {
        this.ad = ad;
    }

    public TTRewardVideoAd getAd() {
        return ad;
    }

    @Override
    public int getPlatformCode() {
        return 0;
    }

    @Override
    public boolean canShow(boolean checkReady) {
        return false;
    }

    @Override
    public String getStatsTag() {
        return null;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getPosId() {
        return null;
    }

    @Override
    public byte getAdSource() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }
}
