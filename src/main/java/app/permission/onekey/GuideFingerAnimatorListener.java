/*
 * Animator listener for the finger hint. At start it resets the tick or the toggle view and places
 * the finger at the helper's offset. At end or cancel it returns the finger to zero translation.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideAnimHelper;

public class GuideFingerAnimatorListener extends AnimatorListenerAdapter {
    public final PermissionGuideAnimHelper helper;

    public GuideFingerAnimatorListener(PermissionGuideAnimHelper permissionGuideAnimHelper) {
        this.helper = permissionGuideAnimHelper;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel is routed to the end handler, so a cancelled run also leaves the finger at its
        // resting position.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.helper.mFingerView.setTranslationX(0.0f);
        this.helper.mFingerView.setTranslationY(0.0f);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // mShowTick picks which target is reset: the tick is made transparent so it can fade in
        // again, otherwise the toggle is re-initialised.
        if (this.helper.mShowTick) {
            this.helper.mTickView.setAlpha(0.0f);
        } else {
            this.helper.mToggleView.init();
        }
        this.helper.mFingerView.setTranslationX(this.helper.mOffsetX);
        this.helper.mFingerView.setTranslationY(this.helper.mOffsetY);
        this.helper.mFingerView.setAlpha(1.0f);
        this.helper.mFingerView.setVisibility(View.VISIBLE);
    }
}
