/*
 * Animator listener that does nothing on start or end. The FloatGuideTipsAnimHelper field is kept
 * but never read, so this listener leaves every view and flag untouched.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class EmptyGuideAnimListenerF extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public EmptyGuideAnimListenerF(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
