/*
 * Update listener that sets mToggleViewThree's fraction to the animator's interpolated progress on
 * each frame, so the third toggle follows the animation from 0 to 1.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class ToggleThreeFractionUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final FloatGuideTipsAnimHelper helper;
    public ToggleThreeFractionUpdater(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction is used, not the animated value, so the toggle's progress does not depend
        // on the animator's value range.
        float value = valueAnimator.getAnimatedFraction();
        helper.mToggleViewThree.setFraction(value);
    }
}
