/*
 * Listens to the shield animation. Its start raises the view's scan-started flag and notifies the
 * scan listener, and its end hands off to the half-scan animation.
 */
package app.dialog;

import android.view.animation.Animation;

import com.special.wifi.antivirus.ui.ScanningView;

public class ShieldAnimationListener implements Animation.AnimationListener {

    public final ScanningView view;

    public ShieldAnimationListener(ScanningView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ScanningView.getHalfScanAnimation(this.view) != null) {
            this.view.startAnimation(ScanningView.getHalfScanAnimation(this.view));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The flag makes the scan listener fire only once per view, even if the shield animation
        // starts again.
        if (!ScanningView.isScanStarted(this.view)) {
            ScanningView.setScanStarted(this.view, true);
            if (ScanningView.getScanListener(this.view) != null) {
                ScanningView.getScanListener(this.view).onScanStart();
            }
        }
    }
}
