/*
 * Listener for the fade-out that ProgressCallbackAdapter requests after a run ends without being
 * cancelled. When that animation ends it calls finishScan on the adapter's page; start and repeat
 * events are ignored.
 */
package app.wifi.scan.result.ui;

import android.view.animation.Animation;

public class ProgressEndAnimListener implements Animation.AnimationListener {
    public final ProgressCallbackAdapter owner;

    public ProgressEndAnimListener(ProgressCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.finishScan();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
