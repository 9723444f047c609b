/*
 * On each animator frame, stores the Float value as the view's middle alpha and invalidates the
 * view so the change is drawn on the next frame.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.RadoScanningView;

public class MiddleAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final RadoScanningView view;

    public MiddleAlphaListener(RadoScanningView radoScanningView) {
        this.view = radoScanningView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fFloat = (Float) animation.getAnimatedValue();
        RadoScanningView.setMiddleAlpha(this.view, fFloat);
        this.view.invalidate();
    }
}
