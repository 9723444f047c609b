/*
 * Update listener that copies the animator's interpolated progress into mToggleViewTow's fraction
 * on each frame, driving the second toggle from 0 to 1.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class ToggleTwoFractionUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final FloatGuideTipsAnimHelper helper;
    public ToggleTwoFractionUpdater(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction, not the animated value, is used, so the animator's value range does not
        // affect the toggle's progress.
        float value = valueAnimator.getAnimatedFraction();
        helper.mToggleViewTow.setFraction(value);
    }
}
