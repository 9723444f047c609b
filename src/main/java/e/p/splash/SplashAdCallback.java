/*
 * Handles splash ad events from the ad gateway for a SplashAdActivity. Each event is reported
 * through SplashStatEvent.reportSplash, then the callback decides whether to show the view or end
 * the splash. All reports from this class pass 2 as the third argument, where SplashNoAdListener
 * passes 4 and TTSplashListener passes 5. The activity's shown flag and show time are shared
 * state. onAdShow sets them, so once an ad is shown, later ready, error and timeout events only
 * report. Click, skip and time-over durations are measured from the show time, and the rest from
 * the activity's start time.
 */
package e.p.splash;

import android.util.Log;
import android.view.View;

import com.special.splash.SplashAdActivity;

import splash.stats.SplashStatEvent;

public class SplashAdCallback implements app.ad.gateway.SplashAdCallback {
    public final SplashAdActivity activity;

    public SplashAdCallback(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashViewReady(final View view) {
        Log.i("splashTrace", "LOAD_TT_SPLASH_AD_SUCCESS: " + SplashAdActivity.isAdShown(activity));
        // A view arriving after an ad has already been shown is only reported and then dropped.
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 7,
                    (byte) 2,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        // A ready call with no view is reported with its own second code and ends here, without
        // finishing the splash.
        if (view == null) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 13,
                    (byte) 2,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        // The success report goes out before the container and lifecycle checks, so a view can be
        // reported yet never attached.
        SplashStatEvent.reportSplash((byte) 3,
                (byte) 0,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        if (SplashAdActivity.getAdContainer(activity) == null) {
            return;
        }
        // Showing is skipped if the activity is finishing or its logo was already removed, because
        // the splash has moved on by then.
        if (activity.isFinishing() || SplashAdActivity.isLogoRemoved(activity)) {
            return;
        }
        SplashAdActivity.showSplashView(activity, view);
    }

    @Override
    public void onNoAd() {
        // The no-ad event is reported even when the activity is already finishing. Only the finish
        // steps are skipped in that case.
        SplashStatEvent.reportSplash((byte) 7,
                (byte) 11,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        if (activity.isFinishing()) {
            return;
        }
        // The activity's finish task runs first, then finishSplash is called directly. The same
        // order follows skip, time-over and timeout.
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }

    @Override
    public void onAdClicked() {
        // The activity is marked as interacted before the click is reported. The elapsed time
        // counts from the moment the ad was shown.
        SplashAdActivity.markAdInteracted(activity);
        SplashStatEvent.reportSplash((byte) 5,
                (byte) 0,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getShowTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onAdShow() {
        // The shown flag and show time are set before reporting. Later events read them, and a
        // later ready, error or timeout then only reports.
        SplashAdActivity.setAdShown(activity, true);
        SplashAdActivity.setShowTime(activity, System.currentTimeMillis());
        SplashStatEvent.reportSplash((byte) 4,
                (byte) 0,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onAdSkip() {
        SplashStatEvent.reportSplash((byte) 6,
                (byte) 0,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getShowTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }

    @Override
    public void onAdTimeOver() {
        // Time-over does nothing, not even a report, when the activity is finishing or its handler
        // is already null.
        if (activity.isFinishing() || activity.handler == null) {
            return;
        }
        SplashStatEvent.reportSplash((byte) 7,
                (byte) 0,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getShowTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }

    @Override
    public void onError(int type) {
        // Once an ad is showing, an error is only reported, with the gateway's type as the sixth
        // argument. The splash continues.
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 8,
                    (byte) 2,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    type, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 3,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                type, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        // Before finishing, the show time is reset to the activity's current time.
        SplashAdActivity.setShowTime(activity, SplashAdActivity.getCurrentTime(activity));
        if (activity.isFinishing()) {
            return;
        }
        // Unlike onTimeout, only the finish task runs here, and finishSplash is not called
        // directly.
        SplashAdActivity.getFinishTask(activity).run();
    }

    @Override
    public void onTimeout() {
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 9,
                    (byte) 2,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 4,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        SplashAdActivity.setShowTime(activity, SplashAdActivity.getCurrentTime(activity));
        if (activity.isFinishing()) {
            return;
        }
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }

    @Override
    public void onLoadFailed() {
        // A failed load is reported and finished at once, with no shown or finishing check.
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 10,
                (byte) 2,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));

        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }
}
