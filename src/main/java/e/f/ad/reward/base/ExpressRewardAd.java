/*
 * Adapts a source RewardAd into a playable ad. The constructor gets a playback instance from
 * AdFactory, and both listener bindings pass the source ad to that instance. show plays through
 * the instance and marks the ad consumed, after which canShow returns false. Freshness counts from
 * createTime and usability from showTime, both against AdTimeouts.defaultExpireMillis.
 */
package e.f.ad.reward.base;

import android.app.Activity;

import app.ad.gateway.AdFactory;
import app.ads.AdTimeouts;
import e.f.ad.reward.api.DownloadListener2;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdInstance;
import e.f.ad.reward.api.RewardAdListener;

public class ExpressRewardAd extends BaseRewardAd {

    public RewardAd sourceAd;

    /**
     * 实际负责展示的激励视频实例。
     */
    public RewardAdInstance interaction;

    @Override
    public int getInteractionType() {
        // Maps the instance's type: 2 becomes 3, 3 becomes 2, 4 becomes 1, and anything else, such
        // as 0, becomes 5.
        int innerType = interaction.getInteractionType();
        switch (innerType) {
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 5;
        }
    }

    public ExpressRewardAd(String id, String posId, int adType, RewardAd sourceAd) {
        super(id, posId, adType);
        this.sourceAd = sourceAd;
        this.interaction = AdFactory.createRewardVideoAd();
    }

    @Override
    public void setListener(RewardAdListener listener) {
        this.interaction.bindListener(new DelegatingAdListener(this, listener), this.sourceAd);
    }

    public final boolean isUsable() {
        // This also needs a showTime recorded inside the window. While showTime is still 0, the
        // difference is the whole current time and the check fails.
        return this.isFresh() && System.currentTimeMillis() - getShowTime() < AdTimeouts.defaultExpireMillis;
    }

    public final boolean isFresh() {
        // Without a source ad the object is never fresh, so canShow returns false in both modes.
        return (this.sourceAd != null) && System.currentTimeMillis() - getCreateTime() < AdTimeouts.defaultExpireMillis;
    }

    @Override
    public void bindDownloadListener(DownloadListener2 downloadListener2) {
        this.interaction.bindDownloadListener(downloadListener2, this.sourceAd);
    }

    @Override
    public void show(Activity activity) {
        this.interaction.showRewardVideoAd(activity);
        this.markConsumed();
    }

    @Override
    public boolean canShow(boolean isFront) {
        if (isConsumed()) {
            return false;
        }
        // A front request needs both windows; a background request needs only the creation window.
        if (isFront) {
            return this.isUsable();
        }
        return this.isFresh();
    }

    @Override
    public int getPlatformCode() {
        return 8009;
    }

    @Override
    public String getStatsTag() {
        return "com.tt.ad";
    }

    @Override
    public byte getAdSource() {
        return 3;
    }
}
