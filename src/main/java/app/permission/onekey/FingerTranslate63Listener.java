/*
 * Third-toggle step of the multi-toggle guide: at start it shows and resets mToggleViewThree, and
 * at end or cancel it leaves the finger at -63 dp vertically.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

public class FingerTranslate63Listener extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public FingerTranslate63Listener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // The toggle is made visible before and after init(), so it is never hidden while being
        // reset.
        helper.mToggleViewThree.setVisibility(View.VISIBLE);
        helper.mToggleViewThree.init();
        helper.mToggleViewThree.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting the final Y here makes a cancelled step end at the same -63 dp as a completed
        // one.
        helper.mFingerView.setTranslationY(DimenUtils.dp2px(-63f));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
