/*
 * Forwards each Animator lifecycle event (start, end, cancel, repeat) to the listener the
 * PercentArcView holds at that moment. The listener is looked up on every event rather than
 * captured at construction, so one set or cleared while the animation runs is still honoured.
 */
package app.ui.effects;

import android.animation.Animator;

import com.special.widgets.view.PercentArcView;

public class ArcAnimatorListenerProxy implements Animator.AnimatorListener {

    public final PercentArcView arcView;
    
    public ArcAnimatorListenerProxy(PercentArcView arcView){
        this.arcView = arcView;
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
        // When the view holds no listener, the event is dropped. Otherwise the getter is read a
        // second time for the forwarding call.
        if (PercentArcView.getAnimatorListener(arcView) != null) {
            PercentArcView.getAnimatorListener(arcView).onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PercentArcView.getAnimatorListener(arcView) != null) {
            PercentArcView.getAnimatorListener(arcView).onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (PercentArcView.getAnimatorListener(arcView) != null) {
            PercentArcView.getAnimatorListener(arcView).onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PercentArcView.getAnimatorListener(arcView) != null) {
            PercentArcView.getAnimatorListener(arcView).onAnimationStart(animation);
        }
    }
}
