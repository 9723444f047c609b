/*
 * Forwards a shown Toutiao ad's playback events to the playback listener its loader holds. The
 * listener is looked up afresh at each event, so a listener set after show is still used.
 */
package e.f.ad.reward.platform;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;

import app.ads.sdk.AdManager;

public class ToutiaoRewardListener implements TTRewardedAdListener {

    public final ToutiaoRewardLoader.ToutiaoRewardAd ad;

    public ToutiaoRewardListener(ToutiaoRewardLoader.ToutiaoRewardAd ad) {
        this.ad = ad;
    }

    @Override
    public void onRewardedAdShow() {
        if (ToutiaoRewardLoader.listenerOf(ad.getLoader()) != null) {
            ToutiaoRewardLoader.listenerOf(ad.getLoader()).onAdShow();
        }
    }

    @Override
    public void onRewardClick() {
        // A click is reported to AdManager with a fixed tag, the loader's posId and platform code
        // 8009 before the listener hears of it.
        AdManager.getInstance().reportClick("com.tt.ad", ToutiaoRewardLoader.posIdOf(ad.getLoader()), 8009);
        if (ToutiaoRewardLoader.listenerOf(ad.getLoader()) != null) {
            ToutiaoRewardLoader.listenerOf(ad.getLoader()).onAdClick();
        }
    }

    /**
     * Reward verification is dropped, so the playback listener's onRewardVerify is never called
     * from here.
     */
    @Override
    public void onRewardVerify(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedAdClosed() {
        if (ToutiaoRewardLoader.listenerOf(ad.getLoader()) != null) {
            ToutiaoRewardLoader.listenerOf(ad.getLoader()).onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (ToutiaoRewardLoader.listenerOf(ad.getLoader()) != null) {
            ToutiaoRewardLoader.listenerOf(ad.getLoader()).onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        if (ToutiaoRewardLoader.listenerOf(ad.getLoader()) != null) {
            // A video error reaches the listener as code 500 with an empty message.
            ToutiaoRewardLoader.listenerOf(ad.getLoader()).onAdError(500, "");
        }
    }

    @Override
    public void onSkippedVideo() {
        /*ignore*/
    }
}
