/*
 * Passes each frame's animated float from a ValueAnimator to the counter's updateSize.
 */
package app.boost.counter;

import android.animation.ValueAnimator;

public class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressCounter owner;

    public ProgressAnimatorUpdateListener(ProgressCounter counter) {
        owner = counter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float animator; an integer one would throw ClassCastException here.
        float value = (Float) valueAnimator.getAnimatedValue();
        owner.updateSize(value);
    }

}
