/*
 * Writes each animated Float to the view's outer alpha and invalidates it, so the next draw picks
 * up the new transparency.
 */
package power.scan.anim;

import android.animation.ValueAnimator;

import com.special.power.view.RadoScanningView;

public class OuterAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final RadoScanningView view;

    public OuterAlphaListener(RadoScanningView radoScanningView) {
        this.view = radoScanningView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float fFloat = (Float) animation.getAnimatedValue();
        RadoScanningView.setOuterAlpha(this.view, fFloat);
        this.view.invalidate();
    }
}
