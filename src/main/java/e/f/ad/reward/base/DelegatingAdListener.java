/*
 * Wraps a RewardAdListener so that ExpressRewardAd can hand its own listener object to the
 * playback instance. Every callback, including onRewardVerify, goes straight to the delegate with
 * the same arguments.
 */
package e.f.ad.reward.base;

import e.f.ad.reward.api.RewardAdListener;

/**
 * Forwards each callback unchanged.
 */
public class DelegatingAdListener extends RewardAdListener {

    public final RewardAdListener delegate;

    public final ExpressRewardAd outer;

    /**
     * The listener must not be null, because every callback dereferences it without a check.
     */
    public DelegatingAdListener(ExpressRewardAd outer, RewardAdListener listener) {
        this.outer = outer;
        this.delegate = listener;
    }

    @Override
    public void onAdClose() {
        delegate.onAdClose();
    }

    @Override
    public void onAdShow() {
        delegate.onAdShow();
    }

    @Override
    public void onAdClick() {
        delegate.onAdClick();
    }

    @Override
    public void onVideoComplete() {
        delegate.onVideoComplete();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        delegate.onRewardVerify(rewardVerify, rewardAmount, rewardName);
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        delegate.onAdError(errorCode, errorMsg);
    }
}
