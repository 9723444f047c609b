/*
 * On each animator frame, stores the float value in the owner's progress and invalidates the
 * result view so the next draw uses it; arc and setArcProgress are left alone.
 */
package app.view.listener.anim;

import android.animation.ValueAnimator;

import com.special.widgets.view.result.NewRpResultView;

public class ProgressAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final NewRpResultView.ProgressAnimator owner;
    
    public ProgressAnimUpdateListener(final NewRpResultView.ProgressAnimator owner) {
        this.owner = owner;
    }
    
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.owner.progress = (float)valueAnimator.getAnimatedValue();
        this.owner.resultView.invalidate();
    }
}
