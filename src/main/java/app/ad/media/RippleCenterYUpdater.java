/*
 * Writes each animated value of the center-y animator into the controller's centerY. It changes
 * only that field and calls nothing else.
 */
package app.ad.media;

import android.animation.ValueAnimator;

public class RippleCenterYUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RippleController controller;

    public RippleCenterYUpdater(RippleController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation){
        float animatedValue = (float) animation.getAnimatedValue();
        controller.centerY = animatedValue;
    }
}
