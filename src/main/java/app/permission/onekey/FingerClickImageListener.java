/*
 * When the finger animation ends or is cancelled, swaps the finger image to the pressed drawable
 * so the tap pose shows; start and repeat do nothing.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.widget.ImageView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class FingerClickImageListener implements Animator.AnimatorListener {

    public final FloatGuideTipsAnimHelper helper;
    public FingerClickImageListener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is cast to ImageView, so the helper's finger view must be an ImageView; a null
        // view skips the swap.
        if (helper.mFingerView != null) {
            //更换成按下手指
            ((ImageView) helper.mFingerView).setImageDrawable(helper.mContext.getResources().getDrawable(R.drawable.accessibility_super_finger_click));
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel goes through the end handler, so an interrupted animation still leaves the
        // pressed image.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
