/*
 * Listener for the fill fade-in. When it ends, the press circle expands over expandDuration unless
 * the gesture is already handled, and host.invoke(true) is called either way.
 */
package app.ad.media;

import android.animation.Animator;

public class RippleExitListener implements Animator.AnimatorListener {
    public final RippleController controller;

    public RippleExitListener(RippleController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation){
    }

    @Override
    public void onAnimationEnd(Animator animation){
        // Android's cancel also delivers onAnimationEnd, so when finishRipple cancels the fade-in,
        // handled is already true and no second expansion starts.
        if (!RippleController.isHandled(controller)) {
            RippleController.expandRipple(controller, RippleController.getExpandDuration(controller));
        }
        RippleController.getHost(controller).invoke(true);
    }

    @Override
    public void onAnimationCancel(Animator animation){
    }

    @Override
    public void onAnimationRepeat(Animator animation){
    }
}
