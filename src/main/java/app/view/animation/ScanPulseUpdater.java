/*
 * Stores each animated integer as the view's current angle and redraws, except when the pulse is
 * stopped and the angle has reached the view's target angle.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanPulseUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiBoostScanProgressView view;

    public ScanPulseUpdater(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WiFiBoostScanProgressView.setCurrentAngle(view, ((Integer) animation.getAnimatedValue()).intValue());
        // Example: with the pulse stopped and target 90, a value of 90 is stored but not drawn; 89
        // is drawn.
        if (WiFiBoostScanProgressView.isPulseStopped(view) && WiFiBoostScanProgressView.getCurrentAngle(view) == WiFiBoostScanProgressView.getTargetAngle(view)) {
            return;
        }
        view.invalidate();
    }
}
