/*
 * Animator update listener that writes every frame's Float value to the view's inner alpha and
 * requests a redraw; its code matches InnerAlphaListener line for line.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.RadoScanningView;

public class InnerAlphaListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final RadoScanningView view;

    public InnerAlphaListener2(RadoScanningView radoScanningView) {
        this.view = radoScanningView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fFloat = (Float) animation.getAnimatedValue();
        RadoScanningView.setInnerAlpha(this.view, fFloat);
        this.view.invalidate();
    }
}
