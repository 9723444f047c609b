/*
 * Animator update listener that drives the first toggle view of the floating guide tips with the
 * animation's progress.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class FloatGuideTipsUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FloatGuideTipsAnimHelper helper;

    public FloatGuideTipsUpdater(FloatGuideTipsAnimHelper floatGuideTipsAnimHelper) {
        this.helper = floatGuideTipsAnimHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedFraction() runs from 0 to 1 over the animation, so the toggle moves in step
        // with it, for example 0.5 halfway through.
        this.helper.mToggleViewOne.setFraction(valueAnimator.getAnimatedFraction());
    }
}
