/*
 * Requests a reward video ad for a given ad id through the shared manager from FeedAdLoader.
 * Results reach the caller through RewardVideoLoadListener. When ads are disabled or no manager
 * exists, the call returns without calling the listener.
 */
package app.ad.gateway;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.special.base.application.BaseApplication;

import ad.util.AdSdkUtils;
import e.f.ad.reward.api.RewardAdIdLoader;
import e.f.ad.reward.api.RewardAdLoadListener;

public class RewardVideoLoader implements RewardAdIdLoader {
    public TTAdNative adNative;
    public int verticalOrientation = 2;
    public RewardVideoLoader() {
    }

    @Override
    public void loadAdWithId(final boolean isDebug, int screenOrientation, String adId, RewardAdLoadListener listener) {

        TTAdManager adManager;
        if (AdSdkUtils.isAdEnabled()) {
            adManager = FeedAdLoader.getAdManager();
        } else {
            adManager = null;
        }
        if (adManager == null) {
            return;
        }

        // The value 2 keeps slot orientation 2, and any other value, for example 1, becomes 1.
        int orientation = (screenOrientation == verticalOrientation ? 2 : 1);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(orientation)
                .build();

        // The loader is built from the application context and kept in a field, and each call
        // replaces the previous one.
        adNative = adManager.createAdNative(BaseApplication.getContext());
        adNative.loadRewardVideoAd(slot, new RewardVideoLoadListener(this, listener));
    }
}
