/*
 * Resets the finger to its normal, unpressed image when the animation ends or is cancelled,
 * undoing the pressed image; start and repeat are empty.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.widget.ImageView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class FingerNormalImageListener implements Animator.AnimatorListener {

    public final FloatGuideTipsAnimHelper helper;
    public FingerNormalImageListener(FloatGuideTipsAnimHelper helper) {

        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The finger view is cast to ImageView, so it must be one; a null finger view leaves the
        // image as it is.
        if(helper.mFingerView!=null) {
            //更换成正常手指
            ((ImageView) helper.mFingerView).setImageDrawable(helper.mContext.getResources().getDrawable(R.drawable.accessibility_super_finger_normal));
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancelling still restores the normal image, so the finger never stays in the pressed
        // pose after an interrupted step.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
