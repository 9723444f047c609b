/*
 * Requests one full-screen video ad from the ad SDK for a given ad id, using the shared manager
 * from FeedAdLoader. Results are reported through FullScreenVideoLoadListener. When ads are
 * disabled or no manager exists, the call returns without notifying the listener.
 */
package app.ad.gateway;

import ad.callback2.LoadListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.special.base.application.BaseApplication;

import app.sdk.ad.api.FullScreenVideoLoaderApi;
import ad.util.AdSdkUtils;

public class FullScreenVideoLoader implements FullScreenVideoLoaderApi {
    public int verticalOrientation = 2;

    public TTAdNative adNative;

    /**
     * FullScreenVideoLoadListener reads this code and message when the SDK delivers a null ad.
     */
    public int errorCode = 10001;
    public String errorMessage = "IFullScreenVideoAd is null";

    public FullScreenVideoLoader() {
    }

    @Override
    public void loadAd(boolean horizonStatus, int orientation, String adId, LoadListener listener) {
        TTAdManager adManager;
        if (AdSdkUtils.isAdEnabled()) {
            adManager = FeedAdLoader.getAdManager();
        } else {
            adManager = null;
        }
        if (adManager == null) {
            return;
        }

        // Only the value 2 maps to slot orientation 2. Any other input, such as 1 or 0, becomes 1.
        int slotOrientation = (orientation == verticalOrientation ? 2 : 1);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(slotOrientation)
                .build();

        // The loader is built from the application context, and each call replaces the one held in
        // the field.
        adNative = adManager.createAdNative(BaseApplication.getContext());

        if (adNative != null) {
            adNative.loadFullScreenVideoAd(slot, new FullScreenVideoLoadListener(this, listener));
        }
    }
}
