/*
 * Translates the Toutiao SDK's load results for one request into the load listener. A failure
 * passes the SDK code and message, a loaded ad becomes a ToutiaoRewardAd bound to the loader, and
 * caching reports null, leaving the receiver to use the ad it already got. A null listener drops
 * every event.
 */
package e.f.ad.reward.platform;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import e.f.ad.reward.api.RewardAdLoadListener;

public class ToutiaoLoadCallback implements TTRewardedAdLoadCallback {

    public final RewardAdLoadListener callback;
    public final ToutiaoRewardLoader loader;

    public ToutiaoLoadCallback(ToutiaoRewardLoader adsRewardVideoLoader, RewardAdLoadListener callback) {
        this.loader = adsRewardVideoLoader;
        this.callback = callback;
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        if (callback != null) {
            this.callback.onError(adError.code, adError.message);
        }
    }

    @Override
    public void onRewardVideoAdLoad() {
        if (callback != null) {
            ToutiaoRewardLoader.ToutiaoRewardAd ad = loader.new ToutiaoRewardAd(ToutiaoRewardLoader.appIdOf(loader), ToutiaoRewardLoader.posIdOf(loader));
            this.callback.onLoaded(ad);
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (this.callback != null) {
            this.callback.onCached(null);
        }
    }
}
