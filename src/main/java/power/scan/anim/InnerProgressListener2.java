/*
 * Same per-frame work as InnerProgressListener: it casts the animated value to Float, stores it as
 * the view's inner progress, then invalidates so the change gets drawn.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.RadoScanningView;

public class InnerProgressListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final RadoScanningView view;

    public InnerProgressListener2(RadoScanningView radoScanningView) {
        this.view = radoScanningView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fFloat = (Float) animation.getAnimatedValue();
        RadoScanningView.setInnerProgress(this.view, fFloat);
        this.view.invalidate();
    }
}
