/*
 * Stores each animated integer as the view's current angle and requests a redraw, unless the scan
 * hold flag is set and the angle equals 135.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiBoostScanProgressView view;

    public ScanAnimationUpdater(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The angle is stored before the check, so the view's state stays current even on frames
        // that are not redrawn.
        WiFiBoostScanProgressView.setCurrentAngle(view, ((Integer) animation.getAnimatedValue()).intValue());
        // no redraw while held at 135
        if (WiFiBoostScanProgressView.isScanHold(view) && WiFiBoostScanProgressView.getCurrentAngle(view) == 135) {
            return;
        }
        // invalidate() only schedules a redraw; the new angle is drawn on the next frame.
        view.invalidate();
    }
}
