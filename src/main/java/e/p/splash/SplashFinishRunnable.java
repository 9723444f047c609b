/*
 * Ends the splash only when the activity reports it is ready to finish. Otherwise the run is a
 * no-op, so it can be triggered early or more than once.
 */
package e.p.splash;

import com.special.splash.SplashAdActivity;

public class SplashFinishRunnable implements Runnable {
    public final SplashAdActivity activity;

    public SplashFinishRunnable(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!SplashAdActivity.isReadyToFinish(activity)) {
            return;
        }
        SplashAdActivity.finishSplash(activity);
    }
}
