/*
 * Handles the SDK splash ad events for a SplashAdActivity in the same way as SplashAdCallback,
 * with 5 as the third report argument. A loaded ad is shown through showTtSplashAd only when no ad
 * is shown yet and the activity's container and state allow it. onAdShow sets the shown flag and
 * show time. Load failures and timeouts after that point are only reported. Click, dismiss and
 * skip durations count from the show time, and the others from the activity's start time.
 */
package e.p.splash;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.special.splash.SplashAdActivity;

import app.screen.Logger;
import splash.stats.SplashStatEvent;
import app.ad.splash.SplashAdListener;

public class TTSplashListener implements SplashAdListener {
    public final SplashAdActivity activity;

    public TTSplashListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final TTSplashAd ad) {
        Log.i("splashTrace", "LOAD_TT_SPLASH_AD_SUCCESS: " + SplashAdActivity.isAdShown(activity));
        Logger.info("cm_cn_splash", "onSplashAdLoadSuccess");
        // A load that completes after an ad is already shown is reported and discarded.
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 7,
                    (byte) 5,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        // A null ad gets its own report and returns without finishing the splash.
        if(ad == null) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 13,
                    (byte) 5,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        // The success report is sent before the container and lifecycle checks, so a loaded ad may
        // be reported yet not shown.
        SplashStatEvent.reportSplash((byte) 3,
                (byte) 0,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));

        if (SplashAdActivity.getAdContainer(activity) == null) {
            return;
        }
        // The ad is skipped when the activity is finishing or the logo has already been removed.
        if (activity.isFinishing() || SplashAdActivity.isLogoRemoved(activity)) {
            return;
        }

        SplashAdActivity.showTtSplashAd(activity, ad);
    }

    @Override
    public void onAdClicked() {
        Logger.info("cm_cn_splash", "onAdClicked");
        SplashAdActivity.markAdInteracted(activity);
        SplashStatEvent.reportSplash((byte) 5,
                (byte) 0,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getShowTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onAdDismiss() {
        Logger.info("cm_cn_splash", "onAdDismiss");
        // A dismiss marks interaction and is reported, but it does not finish the splash here.
        SplashAdActivity.markAdInteracted(activity);
        SplashStatEvent.reportSplash((byte) 10,
                (byte) 0,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getShowTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onAdShow() {
        Logger.info("cm_cn_splash", "onAdShow");
        // Setting the flag and time before reporting makes later loads, failures and timeouts take
        // their already-shown branches.
        SplashAdActivity.setAdShown(activity, true);
        SplashAdActivity.setShowTime(activity, System.currentTimeMillis());
        SplashStatEvent.reportSplash((byte) 4,
                (byte) 0,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
    }

    @Override
    public void onAdSkip() {
        Logger.info("cm_cn_splash", "onAdSkip");

        SplashStatEvent.reportSplash((byte) 6,
                (byte) 0,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getShowTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        // A skip always runs the finish task and then finishSplash, with no finishing check.
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // A null error is reported with code -1 and logged with a null message.
        final int errorCode = (adError != null) ? adError.code : -1;
        Logger.info("cm_cn_splash", "aderror:" + (adError != null ? adError.message : null) + "ad errorcode:" + errorCode);
        // If an ad is already shown, the failure is only reported, with the error code as the
        // sixth argument.
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 8,
                    (byte) 5,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    errorCode, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 3,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                errorCode, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));

        // The show time is reset to the current time before the finishing check, so it updates
        // even when the activity is finishing.
        SplashAdActivity.setShowTime(activity, SplashAdActivity.getCurrentTime(activity));
        if (activity.isFinishing()) {
            return;
        }
        // Only the finish task runs here. finishSplash is not called directly, unlike in
        // onAdTimeout.
        SplashAdActivity.getFinishTask(activity).run();
    }

    @Override
    public void onAdTimeout() {
        Logger.info("cm_cn_splash", "onAdLoadTimeOut");
        if (SplashAdActivity.isAdShown(activity)) {
            SplashStatEvent.reportSplash((byte) 8,
                    (byte) 9,
                    (byte) 5,
                    0L,
                    System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                    0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
            return;
        }
        SplashStatEvent.reportSplash((byte) 8,
                (byte) 4,
                (byte) 5,
                0L,
                System.currentTimeMillis() - SplashAdActivity.getStartTime(activity),
                0, SplashAdActivity.getAdType(activity), SplashAdActivity.getSplashType(activity));
        // The show time is reset before the finishing check, as in onSplashAdLoadFail.
        SplashAdActivity.setShowTime(activity, SplashAdActivity.getCurrentTime(activity));

        if (activity.isFinishing()) {
            return;
        }
        SplashAdActivity.getFinishTask(activity).run();
        SplashAdActivity.finishSplash(activity);
    }
}
