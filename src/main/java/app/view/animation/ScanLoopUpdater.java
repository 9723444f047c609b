/*
 * Stores each animated integer as the view's current angle and redraws, except on the frame where
 * the loop is stopped and the angle equals the view's target angle.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanLoopUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiBoostScanProgressView view;

    public ScanLoopUpdater(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WiFiBoostScanProgressView.setCurrentAngle(view, ((Integer) animation.getAnimatedValue()).intValue());
        // Example: with the loop stopped and target 135, a frame value of 135 is stored without a
        // redraw, while 134 still redraws.
        if (WiFiBoostScanProgressView.isLoopStopped(view) && WiFiBoostScanProgressView.getCurrentAngle(view) == WiFiBoostScanProgressView.getTargetAngle(view)) {
            return;
        }
        view.invalidate();
    }
}
