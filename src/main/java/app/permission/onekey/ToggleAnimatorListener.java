/*
 * Starts the toggle view's own toggle when the animation starts. At the end it stops the toggle,
 * hides the finger and restarts the guide animation unless the helper is ended.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideAnimHelper;

public class ToggleAnimatorListener extends AnimatorListenerAdapter {
    public final PermissionGuideAnimHelper helper;

    public ToggleAnimatorListener(PermissionGuideAnimHelper permissionGuideAnimHelper) {
        this.helper = permissionGuideAnimHelper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Stopping the toggle and zeroing the finger alpha happen before the restart, so each new
        // guide cycle begins from these values.
        this.helper.mToggleView.stopToggle();
        this.helper.mFingerView.setAlpha(0.0f);
        if (!this.helper.mIsEnded) {
            this.helper.startGuideAnim();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.helper.mToggleView.startToggle();
    }
}
