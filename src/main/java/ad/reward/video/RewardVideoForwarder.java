/*
 * Wraps a caller's show listener for one ad, passing each playback event on when the listener is
 * non-null. On close it also asks the owning RewardVideoAdLogic for another ad.
 */
package ad.reward.video;

import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;
import app.common.util.ActivityUtils;

public class RewardVideoForwarder extends RewardAdListener {
    public final RewardVideoAdLogic manager;
    public final RewardAdListener listener;
    public final RewardAd ad;

    public RewardVideoForwarder(RewardVideoAdLogic manager, RewardAdListener listener, RewardAd ad) {
        this.manager = manager;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }

        // load the next ad once this one is closed
        if (ActivityUtils.isAlive(manager.context)) {
            // Passes no listener, so any load result, or a 10003 or 10004 rejection for an
            // overlapping request, reaches no caller. The reload is skipped when ActivityUtils
            // reports the context is no longer alive.
            manager.loadAd(ad.getAdType(), null);
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        if (listener != null) {
            listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        if (listener != null) {
            listener.onAdError(code, message);
        }
    }
}
