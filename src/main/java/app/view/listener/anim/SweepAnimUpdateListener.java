/*
 * On each animator frame, copies the float value into the ResultAnimator's sweep, invalidates the
 * result view for redraw, then calls the owner's refreshView after sweep is set, so refreshView
 * sees the new value.
 */
package app.view.listener.anim;

import android.animation.ValueAnimator;

import com.special.widgets.view.result.NewRpResultView;

public class SweepAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final NewRpResultView.ResultAnimator owner;
    
    public SweepAnimUpdateListener(final NewRpResultView.ResultAnimator owner) {
        this.owner = owner;
    }
    
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.owner.sweep = (float)valueAnimator.getAnimatedValue();
        this.owner.resultView.invalidate();
        this.owner.refreshView();
    }
}
