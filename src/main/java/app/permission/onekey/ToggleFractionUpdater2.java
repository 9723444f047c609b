/*
 * Update listener that drives the main toggle's progress from the animator's fraction, using
 * mToggleViewnBase in the auto-start mode and mToggleView otherwise.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class ToggleFractionUpdater2 implements ValueAnimator.AnimatorUpdateListener{

    public final FloatGuideTipsAnimHelper helper;
    public ToggleFractionUpdater2(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // getAnimatedFraction is the interpolated progress, not the animated value, so an animator
        // from 0 to 300 still passes 0 to 1 here.
        float value = valueAnimator.getAnimatedFraction();

        if(helper.isEmiui8Aotustart){
            helper.mToggleViewnBase.setFraction(value);
        }else{
            helper.mToggleView.setFraction(value);
        }
    }
}
