/*
 * Prepares and settles the finger guide around its opening animation. On start it shows the finger
 * together with either the locker icon or the toggle that matches the auto-start mode. On end or
 * cancel it pins the finger to its offsets and, in the locker layout, shows the locked icon.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;
import com.alterel.security.accessibilitysuper.util.DimenUtils;

public class FingerGuideStartAnimListener extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public FingerGuideStartAnimListener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // A non-null mLockerView selects the locker layout with its normal icon; otherwise the
        // toggle for the current mode is shown and reset with init().
        if(helper.mLockerView!=null){
            helper.mLockerView.setVisibility(View.VISIBLE);
            helper.mLockerView.setImageResource(R.drawable.accessibility_super_locker_normal);
            helper.mFingerView.setVisibility(View.VISIBLE);
        }else{
            if (helper.isEmiui8Aotustart){
                helper.mToggleViewnBase.setVisibility(View.VISIBLE);
                helper.mToggleViewnBase.init();
            } else{
                helper.mToggleView.setVisibility(View.VISIBLE);
                helper.mToggleView.init();
            }
            helper.mFingerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // X always comes from mFingerOffsetX; Y is a fixed -139 dp in the auto-start mode and
        // mFingerOffsetY otherwise.
        helper.mFingerView.setTranslationX(helper.mFingerOffsetX);
        if (helper.isEmiui8Aotustart) {
            helper.mFingerView.setTranslationY(DimenUtils.dp2px(-139f)); //miui8
        } else {
            helper.mFingerView.setTranslationY(helper.mFingerOffsetY);
        }

        // The locked image is set only when the locker layout is in use.
        if(helper.mLockerView!=null){
            helper.mLockerView.setImageResource(R.drawable.accessibility_super_locker_lock);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Routing cancel to end makes the final position and icon the same whether the animation
        // finished or was stopped.
        onAnimationEnd(animation);
    }
}
