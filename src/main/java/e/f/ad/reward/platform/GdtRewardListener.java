/*
 * Turns the GDT SDK's reward-video events into this module's callbacks. Load, error and cache
 * events go to the load listener given at construction. Show, click, close and completion go to
 * whatever playback listener the loader holds when the event arrives. Reward and expose events are
 * dropped, so onRewardVerify never reaches the playback listener from here.
 */
package e.f.ad.reward.platform;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import e.f.ad.reward.api.RewardAdLoadListener;

public class GdtRewardListener implements RewardVideoADListener {

    public final RewardAdLoadListener callback;
    public final GdtRewardLoader loader;

    public GdtRewardListener(GdtRewardLoader adsRewardVideoLoader, RewardAdLoadListener callback) {
        this.callback = callback;
        this.loader = adsRewardVideoLoader;
    }

    @Override
    public void onADLoad() {
        if (callback != null) {
            // The new ad takes the loader's appId as its ad id, plus its posId, and plays through
            // the loader's current RewardVideoAD.
            GdtRewardLoader.GdtRewardAd ad = loader.new GdtRewardAd(loader.appId, loader.posId);
            this.callback.onLoaded(ad);
        }
    }

    @Override
    public void onError(AdError adError) {
        if (this.callback != null) {
            this.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoCached() {
        if (this.callback != null) {
            this.callback.onCached(null);
        }
    }

    @Override
    public void onReward() {
        /*ignore*/
    }

    @Override
    public void onVideoComplete() {
        if (loader.listener != null) {
            loader.listener.onVideoComplete();
        }
    }

    @Override
    public void onADExpose() {
        /*ignore*/
    }

    @Override
    public void onADShow() {
        if (loader.listener != null) {
            loader.listener.onAdShow();
        }
    }

    @Override
    public void onADClick() {
        if (loader.listener != null) {
            loader.listener.onAdClick();
        }
    }

    @Override
    public void onADClose() {
        if (loader.listener != null) {
            loader.listener.onAdClose();
        }
    }
}
