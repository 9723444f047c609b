/*
 * Animation listener that ignores start and repeat events. When the animation ends it calls
 * beginScan on its SpeedTestPage, so the scan starts only after that animation has finished.
 */
package app.wifi.scan.result.ui;

import android.view.animation.Animation;

public class AnimEndListener implements Animation.AnimationListener {
    public final SpeedTestPage owner;

    public AnimEndListener(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.beginScan();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
