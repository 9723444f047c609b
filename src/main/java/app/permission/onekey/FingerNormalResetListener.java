/*
 * On end or cancel, sets the finger view back to the normal finger drawable; start and repeat do
 * nothing, so it only changes the finger's final image.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.widget.ImageView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class FingerNormalResetListener implements Animator.AnimatorListener{
    public final FloatGuideTipsAnimHelper helper;
    public FingerNormalResetListener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null check guards a finger view that is absent; a non-null view that is not an
        // ImageView would fail the cast.
        if (helper.mFingerView != null) {
            //更换成正常手指
            ((ImageView) helper.mFingerView).setImageDrawable(helper.mContext.getResources().getDrawable(R.drawable.accessibility_super_finger_normal));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel runs the same reset as end, so the normal image is restored however the animation
        // stops.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
