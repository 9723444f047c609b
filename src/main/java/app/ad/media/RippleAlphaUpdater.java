/*
 * Update listener for the ripple fill fade-in. It copies each animated integer into the fill
 * paint's alpha, then calls the controller host's invoke with false.
 */
package app.ad.media;

import android.animation.ValueAnimator;

public class RippleAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RippleController controller;

    public RippleAlphaUpdater(RippleController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation){
        // The cast holds because startFadeAnimation builds this animator with ofInt.
        int animatedValue = (Integer) animation.getAnimatedValue();
        RippleController.getFillPaint(controller).setAlpha(animatedValue);
        RippleController.getHost(controller).invoke(false);
    }
}
