/*
 * Drives the waiting phase of a RocketView. At start it sets the waiting and drawing flags and
 * lowers the Y offset by one offset step. On each repeat it sets both flags again, but only while
 * the view's state is still WAIT.
 */
package app.boost.counter;

import android.view.animation.Animation;

import com.ex.boost.RocketView;

public class RocketWaitAnimationListener implements Animation.AnimationListener {

    public final RocketView view;

    public RocketWaitAnimationListener(RocketView rocketView) {
        view = rocketView;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        if (RocketView.getState(view) == RocketView.State.WAIT) {
            RocketView.setWaiting(view, true);
            RocketView.setDrawing(view, true);
        }
    }

    @Override
    public void onAnimationEnd(Animation obj) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        RocketView.setWaiting(view, true);
        RocketView.setDrawing(view, true);
        // The offset changes once per start, not per repeat. For example, offset 0 and step 12
        // give -12.
        RocketView.setOffsetY(view, RocketView.getOffsetY(view) - RocketView.getOffsetStep(view));
    }

}
