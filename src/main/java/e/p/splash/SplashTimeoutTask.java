/*
 * Fires when the splash ad took too long to load. Unless the logo is already gone, it marks the
 * activity as timed out, reports the timeout and ends the splash.
 */
package e.p.splash;

import com.special.splash.SplashAdActivity;

import app.screen.Logger;
import splash.stats.SplashStatEvent;

/**
 * 显示广告超时任务
 */
public class SplashTimeoutTask implements Runnable {
    public final SplashAdActivity activity;

    public SplashTimeoutTask(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SplashAdActivity.isLogoRemoved(activity)) {
            return;
        }
        Logger.info("SplashAdActivity", "SplashAdLogic [splashLogic] splash load ad data time out");
        SplashAdActivity.setTimeOut(activity, true);
        // The third argument comes from the activity's ad platform via toPlatformCode rather than
        // a fixed value, and both durations are reported as 0.
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 6, SplashStatEvent.toPlatformCode(SplashAdActivity.getAdPlatform(activity)),
                0L, 0L, 0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));

        // The finish task runs first and finishSplash follows, matching the order used by the ad
        // listeners.
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }
}
