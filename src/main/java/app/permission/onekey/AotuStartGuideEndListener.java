/*
 * Animator end hook that keeps the floating guide animation repeating and, in the auto-start mode,
 * resets the extra toggles and fades in the auto-start guide view. All state is shared through
 * FloatGuideTipsAnimHelper: mIsEnded stops the repeat, and isEmiui8Aotustart picks which toggle
 * posts it and how long it waits.
 */
package app.permission.onekey;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class AotuStartGuideEndListener extends  AnimatorListenerAdapter{

    public final FloatGuideTipsAnimHelper helper;
    public AotuStartGuideEndListener(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The repeat is reposted only while the helper is not ended: 5000 ms on mToggleViewnBase
        // in the auto-start mode, otherwise 1500 ms on mToggleView.
        if(!helper.mIsEnded){
            if (helper.isEmiui8Aotustart){
                helper.mToggleViewnBase.postDelayed(helper.mRepeatAnimRunnable, 5000L);
            }else {
                helper.mToggleView.postDelayed(helper.mRepeatAnimRunnable, 1500L);
            }
        }


        // Both the auto-start flag and a non-null mAotustartGuideView are needed; if
        // mToggleViewOne is null, the toggle reset is skipped but the view still fades in.
        if(helper.mAotustartGuideView!=null&&helper.isEmiui8Aotustart){
            if(helper.mToggleViewOne!=null){
                // All three toggles go back to fraction 0, so the next pass starts from the off
                // state.
                helper.mToggleViewTow.setFraction(0f);
                helper.mToggleViewThree.setFraction(0f);

                helper.mToggleViewOne.setFraction(0f);
                helper.mToggleViewOne.setVisibility(View.VISIBLE);
                helper.mToggleViewOne.init();
                helper.mToggleViewOne.setVisibility(View.VISIBLE);

            }

            helper.mAotustartGuideView.setVisibility(View.VISIBLE);
            // Fades from fully transparent to fully opaque over 500 ms.
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            fadeIn.start();

            helper.mAotustartGuideView.setAnimation(fadeIn);

        }

    }
}
