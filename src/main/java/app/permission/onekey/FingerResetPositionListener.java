/*
 * On end or cancel, moves the finger view back to its rest position, -17 dp vertically with no
 * horizontal shift, replacing offsets set by other finger steps.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

public class FingerResetPositionListener extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public FingerResetPositionListener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both axes are set, so a horizontal offset such as mFingerOffsetX from the start step
        // does not carry over.
        helper.mFingerView.setTranslationY(DimenUtils.dp2px(-17f));
        helper.mFingerView.setTranslationX( DimenUtils.dp2px(0f));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
