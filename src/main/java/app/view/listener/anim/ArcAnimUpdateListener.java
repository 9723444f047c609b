/*
 * On each frame of the arc animator, copies the animated value into the owner's arc and progress
 * and redraws the result view; while the view's animating flag is false it also passes the arc to
 * setArcProgress with false.
 */
package app.view.listener.anim;

import android.animation.ValueAnimator;

import com.special.widgets.view.result.NewRpResultView;

public class ArcAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final NewRpResultView.ProgressAnimator owner;
    
    public ArcAnimUpdateListener(final NewRpResultView.ProgressAnimator owner) {
        this.owner = owner;
    }
    
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast unboxes a Float, so the animator must be float-valued; an integer animator
        // would throw ClassCastException here.
        this.owner.arc = (float)valueAnimator.getAnimatedValue();
        this.owner.progress = (float)valueAnimator.getAnimatedValue();
        this.owner.resultView.invalidate();
        if (!this.owner.resultView.animating) {
            this.owner.resultView.setArcProgress(this.owner.arc, false);
        }
    }
}
