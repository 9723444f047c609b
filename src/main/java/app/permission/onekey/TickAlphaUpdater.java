/*
 * Cross-fades the tick and finger views as the animation runs.
 */
package app.permission.onekey;

import android.animation.ValueAnimator;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideAnimHelper;

public class TickAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionGuideAnimHelper helper;

    public TickAlphaUpdater(PermissionGuideAnimHelper permissionGuideAnimHelper) {
        this.helper = permissionGuideAnimHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The two alphas always sum to 1: at fraction 0.25 the tick is at 0.25 and the finger at
        // 0.75, so the tick appears as the finger fades.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        this.helper.mTickView.setAlpha(animatedFraction);
        this.helper.mFingerView.setAlpha(1.0f - animatedFraction);
    }
}
