/*
 * Fades the page's strength-test layout from fully opaque to transparent over one second;
 * HideAnimationListener then hides the views and moves on to the speed-test phase.
 */
package app.wifi.scan.result.ui;

import android.view.animation.AlphaAnimation;

public class FadeOutRunnable implements Runnable {
    public final SpeedTestPage page;

    public FadeOutRunnable(SpeedTestPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000L);
        animation.setAnimationListener(new HideAnimationListener(this));
        this.page.strengthTestLayout.startAnimation(animation);
    }
}
