/*
 * Animator listener with empty start and end callbacks. The stored FloatGuideTipsAnimHelper is
 * never used, so adding it to an animator has no effect on the guide.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class EmptyGuideAnimListenerD extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public EmptyGuideAnimListenerD(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
