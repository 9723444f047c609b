/*
 * Finishes a load that ToutiaoRewardLoader deferred because the SDK config was not loaded. When
 * configLoad is invoked, it requests the ad with the loader's posId as read at that moment.
 */
package e.f.ad.reward.platform;

import com.bytedance.msdk.api.TTSettingConfigCallback;

import e.f.ad.reward.api.RewardAdLoadListener;

public class ToutiaoConfigCallback implements TTSettingConfigCallback {

    public final RewardAdLoadListener callback;
    public final ToutiaoRewardLoader loader;

    public ToutiaoConfigCallback(ToutiaoRewardLoader adsRewardVideoLoader, RewardAdLoadListener callback) {
        this.loader = adsRewardVideoLoader;
        this.callback = callback;
    }

    @Override
    public void configLoad() {
        ToutiaoRewardLoader.loadWithId(loader, ToutiaoRewardLoader.posIdOf(loader), callback);
    }
}
