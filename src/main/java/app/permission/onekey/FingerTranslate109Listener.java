/*
 * Second-toggle step of the multi-toggle guide: at start it shows and resets mToggleViewTow, and
 * at end or cancel it leaves the finger at -109 dp vertically.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

public class FingerTranslate109Listener extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public FingerTranslate109Listener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // init() runs between two visibility calls, so the toggle is visible both before and after
        // its reset.
        helper.mToggleViewTow.setVisibility(View.VISIBLE);
        helper.mToggleViewTow.init();
        helper.mToggleViewTow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Y is set explicitly so the finger ends at -109 dp even when the animation is cancelled
        // early.
        helper.mFingerView.setTranslationY(DimenUtils.dp2px(-109f));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
