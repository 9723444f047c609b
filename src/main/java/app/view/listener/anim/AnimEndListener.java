/*
 * Animator listener for NewRpResultView.ProgressAnimator that routes an end to the owner's
 * onAnimationEnd and a cancel to the static finishAnimation with true; start and repeat are
 * ignored.
 */
package app.view.listener.anim;

import android.animation.Animator;

import com.special.widgets.view.result.NewRpResultView;

public class AnimEndListener implements Animator.AnimatorListener
{
    public final NewRpResultView.ProgressAnimator owner;
    
    public AnimEndListener(final NewRpResultView.ProgressAnimator owner) {
        this.owner = owner;
    }
    
    public void onAnimationCancel(final Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled run reaches both
        // finishAnimation and onAnimationEnd.
        NewRpResultView.ProgressAnimator.finishAnimation(this.owner, true);
    }
    
    public void onAnimationEnd(final Animator animator) {
        this.owner.onAnimationEnd();
    }
    
    public void onAnimationRepeat(final Animator animator) {
    }
    
    public void onAnimationStart(final Animator animator) {
    }
}
