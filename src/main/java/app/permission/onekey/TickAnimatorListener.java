/*
 * Finishes the tick fade by fixing the tick and finger alphas, then loops the guide animation
 * unless the helper is marked ended.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideAnimHelper;

public class TickAnimatorListener extends AnimatorListenerAdapter {
    public final PermissionGuideAnimHelper helper;

    public TickAnimatorListener(PermissionGuideAnimHelper permissionGuideAnimHelper) {
        this.helper = permissionGuideAnimHelper;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel shares the end handling, so the final alphas are set either way.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.helper.mTickView.setAlpha(1.0f);
        this.helper.mFingerView.setAlpha(0.0f);
        // mIsEnded is the only stop condition; while it stays false, the guide restarts after
        // every tick run.
        if (!this.helper.mIsEnded) {
            this.helper.startGuideAnim();
        }
    }
}
