/*
 * Copies every animated Float into the outer progress of a RadoScanningView and invalidates it, so
 * the view is redrawn at that progress on its next frame.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.RadoScanningView;

public class OuterProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final RadoScanningView view;

    public OuterProgressListener(RadoScanningView radoScanningView) {
        this.view = radoScanningView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fFloat = (Float) animation.getAnimatedValue();
        RadoScanningView.setOuterProgress(this.view, fFloat);
        this.view.invalidate();
    }
}
