package app.wifi.scan.result.ui;

import android.os.SystemClock;
import android.view.animation.Animation;

/**
 * Starts SpeedTestAnimator's clock when its frame animation really begins drawing, which is a
 * frame after stop() asked for it.
 */
public class SpeedAnimationListener implements Animation.AnimationListener {
    public final SpeedTestAnimator owner;

    public SpeedAnimationListener(SpeedTestAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.startTime = SystemClock.uptimeMillis();
        owner.lastTime = 0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
