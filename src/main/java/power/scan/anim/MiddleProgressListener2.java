/*
 * Identical in behaviour to MiddleProgressListener: it casts each frame's value to Float, sets it
 * as the view's middle progress, then invalidates to schedule a redraw.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.RadoScanningView;

public class MiddleProgressListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final RadoScanningView view;

    public MiddleProgressListener2(RadoScanningView radoScanningView) {
        this.view = radoScanningView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fFloat = (Float) animation.getAnimatedValue();
        RadoScanningView.setMiddleProgress(this.view, fFloat);
        this.view.invalidate();
    }
}
