/*
 * Converts the ad SDK's reward video load callbacks into calls on RewardAdLoadListener. Errors
 * pass through unchanged, a loaded ad is handed over as a RewardVideoAdResponse built from it, and
 * a null ad becomes error 10001.
 */
package app.ad.gateway;

import e.f.ad.reward.api.RewardAdLoadListener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final RewardVideoLoader owner;
    public final RewardAdLoadListener listener;

    public RewardVideoLoadListener(RewardVideoLoader rewardVideoLoader, RewardAdLoadListener listener) {
        this.owner = rewardVideoLoader;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        if (ttRewardVideoAd == null) {
            if (listener != null) {
                listener.onError(10001, "IRewardVideoAd is null");
            }
        } else {
            if (listener != null) {
                RewardVideoAdResponse response = new RewardVideoAdResponse(ttRewardVideoAd);
                listener.onLoaded(response);
            }
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (listener != null) {
            // The cached signal is forwarded with null, because no ad object comes with it.
            listener.onCached(null);
        }
    }
}
