/*
 * When the page's slide animation ends, starts the blink animation on the speed digit and then
 * starts the speed test, so the test begins only after the slide finishes.
 */
package app.wifi.scan.result.ui;

import android.view.animation.Animation;

public class ResultSlideAnimationListener implements Animation.AnimationListener {
    public final SpeedTestPage page;

    public ResultSlideAnimationListener(SpeedTestPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.page.speedDigit.startAnimation(this.page.blinkAnimation);
        this.page.startSpeedTest();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
