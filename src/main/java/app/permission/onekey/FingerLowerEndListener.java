/*
 * Finger step listener that, on end or cancel, places the finger view at a vertical offset of -155
 * dp; start does nothing.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

public class FingerLowerEndListener extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public FingerLowerEndListener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting the final Y directly leaves the finger at -155 dp even when cancel cuts the
        // animation short; a negative translation moves the view up.
        helper.mFingerView.setTranslationY(DimenUtils.dp2px(-155f));

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
