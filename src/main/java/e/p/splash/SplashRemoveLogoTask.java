/*
 * Removes the splash by clearing every pending message and callback on the activity's handler and
 * then finishing the splash. It finishes only if the logo has not already been removed.
 */
package e.p.splash;

import com.special.splash.SplashAdActivity;

import app.screen.Logger;

/**
 * 移除闪屏logo
 */
public class SplashRemoveLogoTask implements Runnable {
    public final SplashAdActivity activity;

    public SplashRemoveLogoTask(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.info("SplashAdActivity", "mRunnable start 》》》》》》》》》 ");
        if (activity.handler != null) {
            // Passing null removes every callback and message queued on this handler, not only
            // this task. Timeouts or finish steps posted there will not run.
            activity.handler.removeCallbacksAndMessages(null);
        }
        if (!SplashAdActivity.isLogoRemoved(activity)) {
            SplashAdActivity.logState(activity, "mRunnable mIsMainActivityRemoveLogo = true");
            SplashAdActivity.finishSplash(activity);
        }
    }
}
