package app.core.scan.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.power.view.BatteryScanningLayout;

/** When the scan's progress has run to its end, the radar plays its finish. */
public class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final BatteryScanningLayout layout;

    public ScanAnimatorListener(BatteryScanningLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BatteryScanningLayout.getScanningView(layout).finishScan();
    }
}
