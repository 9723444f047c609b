/*
 * Hands out adapter objects for the feed, full-screen video and reward video ad paths, and reports
 * a fixed SDK version string. Each factory call builds a new instance while holding the class
 * lock.
 */
package app.ad.gateway;

import app.ad.gateway.callback.AdActionHandler;
import app.ad.gateway.callback.RewardAdBinder;
import app.sdk.ad.api.FullScreenVideoLoaderApi;
import e.f.ad.reward.api.RewardAdIdLoader;
import e.f.ad.reward.api.RewardAdInstance;

public final class AdFactory {

    /**
     * Returns the full-screen video adapter, typed as the reward binder interface that it
     * implements.
     */
    public static synchronized RewardAdBinder createNativeAd() {

        return new FullScreenVideoAdapter();
    }

    public static synchronized RewardAdInstance createRewardVideoAd() {
        return new RewardVideoAdImpl();
    }

    public static synchronized AdActionHandler createFeedAdLoader() {
        return new FeedAdLoader();
    }

    public static synchronized FullScreenVideoLoaderApi createFullScreenVideoLoader() {

        return new FullScreenVideoLoader();
    }

    public static synchronized RewardAdIdLoader createRewardVideoLoader() {
        return new RewardVideoLoader();
    }

    public static synchronized String getSdkVersion() {
        return "3.2.5.1";
    }

}
