/*
 * Writes each animated value of the center-x animator into the controller's centerX. It changes
 * only that field and calls nothing else.
 */
package app.ad.media;

import android.animation.ValueAnimator;

public class RippleCenterXUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RippleController controller;

    public RippleCenterXUpdater(RippleController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation){
        float animatedValue = (float) animation.getAnimatedValue();
        controller.centerX = animatedValue;
    }
}
