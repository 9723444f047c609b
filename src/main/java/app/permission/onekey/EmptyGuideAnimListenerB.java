/*
 * Animator listener whose start and end callbacks do nothing. It holds the
 * FloatGuideTipsAnimHelper reference but never reads it, so attaching it changes no animation
 * state.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class EmptyGuideAnimListenerB extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public EmptyGuideAnimListenerB(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
