/*
 * Animator update listener that sets the toggle view's coefficient to the animation progress while
 * fading the finger out.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideAnimHelper;

public class ToggleFractionUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideAnimHelper helper;

    public ToggleFractionUpdater(PermissionGuideAnimHelper permissionGuideAnimHelper) {
        this.helper = permissionGuideAnimHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // At fraction 0.6 the coefficient is 0.6 and the finger alpha 0.4; at the end the finger
        // is fully transparent.
        float fraction = valueAnimator.getAnimatedFraction();
        this.helper.mToggleView.setCoef(fraction);
        this.helper.mFingerView.setAlpha(1.0f - fraction);
    }
}
