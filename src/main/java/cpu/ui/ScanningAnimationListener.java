/*
 * Passes the end of a ScanningCpuView animation to that view's scan listener, if one is set. Start
 * and repeat events are ignored.
 */
package cpu.ui;

import android.view.animation.Animation;

import com.ex.cpu.ScanningCpuView;

public class ScanningAnimationListener implements Animation.AnimationListener {
    public final ScanningCpuView view;

    public ScanningAnimationListener(ScanningCpuView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (ScanningCpuView.getScanListener(view) != null) {
            ScanningCpuView.getScanListener(view).onScanFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
