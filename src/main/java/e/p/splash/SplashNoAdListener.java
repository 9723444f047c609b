/*
 * Handles splash events from a third-party SDK for a SplashAdActivity. Its reports pass 4 as the
 * third argument. Most elapsed times are measured from the startTime given at construction rather
 * than the activity's start time. A no-ad result may switch the activity to another ad source
 * instead of finishing. onADPresent sets the show time and shown flag that the other handlers
 * read.
 */
package e.p.splash;

import com.special.splash.SplashAdActivity;

import app.screen.Logger;
import splash.stats.SplashStatEvent;
import app.sdk.ad.load.thirdparty.ThirdPartySplashListener;

public class SplashNoAdListener implements ThirdPartySplashListener {
    public final SplashAdActivity activity;
    public final long startTime;

    public SplashNoAdListener(SplashAdActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onNoAD(int errorCode, String msg) {
        Logger.debug("SplashAdActivity", "onNoAD code " + errorCode + " msg " + msg);
        Logger.info("SplashAdActivity", "cm_cn_splash_show_3rd_ad error:" + msg + " code:" + errorCode + " is TimeOut:" + SplashAdActivity.isAdShown(activity));

        // If an ad is already shown, the failure is reported against the activity's start time,
        // and the splash is finished directly.
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 8,
                    (byte) 4,
                    0L, System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            SplashAdActivity.finishSplash(activity);
            return;
        }
        // This report carries the SDK's errorCode, and its elapsed time counts from this
        // listener's startTime.
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 3,
                (byte) 4,
                0L, System.currentTimeMillis() - startTime,
                errorCode, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        // When no ad is shown and the activity allows a retry, the ad source is set to 2 and
        // nothing is finished. This leaves the splash open for that source.
        if (!SplashAdActivity.isAdShown(activity)
                && SplashAdActivity.isRetryAllowed(activity)) {
            SplashAdActivity.setAdSource(activity, 2);
        } else {
            // Otherwise the show time is set to the current time and only the finish task runs.
            // finishSplash is not called directly here.
            SplashAdActivity.setShowTime(activity, SplashAdActivity.getCurrentTime(activity));
            SplashAdActivity.getFinishTask(activity).run();
        }
    }

    @Override
    public void onADClicked() {
        Logger.debug("SplashAdActivity", "onADClicked");
        SplashAdActivity.markAdInteracted(activity);
        SplashStatEvent.reportSplash((byte) 5,
                (byte) 0,
                (byte) 4,
                0L, System.currentTimeMillis() - startTime,
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onADDismissed() {
        Logger.debug("SplashAdActivity", "onADDismissed");
        SplashAdActivity.markAdInteracted(activity);

        // A dismiss marks interaction and is reported, but this listener does not finish the
        // splash on dismiss.
        SplashStatEvent.reportSplash((byte) 7,
                (byte) 0,
                (byte) 4,
                0L, System.currentTimeMillis() - startTime,
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));

    }

    @Override
    public void onADExposure() {
        Logger.debug("SplashAdActivity", "onADExposure");
    }

    @Override
    public void onADPresent() {
        Logger.debug("SplashAdActivity", "onADPresent");
        // The show time, the activity's present hook and the shown flag are all updated before the
        // report. A later onNoAD then takes the already-shown branch.
        SplashAdActivity.setShowTime(activity, SplashAdActivity.getCurrentTime(activity));
        SplashAdActivity.onAdPresent(activity);
        SplashAdActivity.setAdShown(activity, true);

        SplashStatEvent.reportSplash((byte) 4,
                (byte) 0,
                (byte) 4,
                0L, System.currentTimeMillis() - startTime,
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Logger.debug("SplashAdActivity", "onADTick");
    }
}
