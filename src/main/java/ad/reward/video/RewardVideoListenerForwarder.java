/*
 * Passes load results from the aggregation loader to the caller's load listener, dropping each
 * callback when that listener is null. This lets RewardVideoAdLogic accept a null listener, and
 * onLoaded, onCached and onError each map to the same callback.
 */
package ad.reward.video;

import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdLoadListener;

public class RewardVideoListenerForwarder implements RewardAdLoadListener {
    public final RewardVideoAdLogic outer;
    public final RewardAdLoadListener listener;

    public RewardVideoListenerForwarder(RewardVideoAdLogic outer, RewardAdLoadListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onLoaded(RewardAd rewardAd) {
        if (listener != null) {
            listener.onLoaded(rewardAd);
        }
    }

    @Override
    public void onCached(RewardAd rewardAd) {
        if (listener != null) {
            listener.onCached(rewardAd);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }

    }
}
