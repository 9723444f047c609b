/*
 * Drives the battery scan's progress bar from a float animator: each frame scales the animated
 * fraction by the bar's maximum, then hands the resulting whole-number progress to the layout's
 * optional progress listener and shows it as text in the number view.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.BatteryScanningLayout;

/**
 * Listener for smooth presenting the progress bar and inner number on the battery view.
 */
public class BatteryProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final BatteryScanningLayout layout;

    public BatteryProgressListener(BatteryScanningLayout scanningLayout) {
        this.layout = scanningLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        // The cast truncates toward zero: a fraction of 0.456 with a maximum of 100 sets progress
        // 45.
        BatteryScanningLayout.getProgressBar(this.layout).setProgress((int)(fraction * BatteryScanningLayout.getProgressBar(this.layout).getMax()));
        int progress = BatteryScanningLayout.getProgressBar(this.layout).getProgress();
        if (BatteryScanningLayout.getProgressListener(this.layout) != null) {
            BatteryScanningLayout.getProgressListener(this.layout).onProgress(progress);
        }
        BatteryScanningLayout.getNumView(this.layout).setNumText("" + progress);
    }
}
