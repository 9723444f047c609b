/*
 * Listener for the fade-out animator built in startFadeOut. At start it stops any fill fade-in,
 * clears the fill alpha and calls host.invoke(false). When scheduleOnStart is set, it also posts
 * handler message 0 after fadeOutDelay, or after 0 ms with instantExit. At the end it calls
 * host.invoke(true).
 */
package app.ad.media;

import android.animation.Animator;

public class RippleFadeListener implements Animator.AnimatorListener {
    public final RippleController controller;
    public final boolean scheduleOnStart;

    public RippleFadeListener(RippleController controller, boolean scheduleOnStart) {
        this.controller = controller;
        this.scheduleOnStart = scheduleOnStart;
    }

    @Override
    public void onAnimationStart(Animator animation){
        if (controller.fadeInAnimator != null) {
            controller.fadeInAnimator.cancel();
        }
        controller.fillPaint.setAlpha(0);
        RippleController.getHost(controller).invoke(false);
        if (scheduleOnStart) {
            // Removing first leaves only one message 0 queued, even when several fade-outs start.
            RippleController.getHandler(controller).removeMessages(0);
            long delay = RippleController.isInstantExit(controller) ? 0L : RippleController.getFadeOutDelay(controller);
            RippleController.getHandler(controller).sendEmptyMessageDelayed(0, delay);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation){
    }

    @Override
    public void onAnimationEnd(Animator animation){
        RippleController.getHost(controller).invoke(true);
    }

    @Override
    public void onAnimationCancel(Animator animation){
    }
}
