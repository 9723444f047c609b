/*
 * Links a step animation to the rocket's progress. Its start calls RocketView.startProgress with
 * the stored duration and step count. Its end clears the stepping flag, first calling onAppeared
 * if the view is still in the APPEARANCE state.
 */
package app.boost.counter;

import android.view.animation.Animation;

import com.ex.boost.RocketView;

public class RocketStepAnimationListener implements Animation.AnimationListener {

    public final RocketView view;

    /**
     * Passed unchanged to startProgress when the animation starts, together with steps.
     */
    public final long duration;

    public final int steps;

    public RocketStepAnimationListener(RocketView rocketView, long animDuration, int stepCount) {
        view = rocketView;
        duration = animDuration;
        steps = stepCount;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the appearance phase calls onAppeared; in any other state, ending just clears
        // stepping.
        if (RocketView.getState(view) == RocketView.State.APPEARANCE) {
            view.onAppeared();
        }
        RocketView.setStepping(view, false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        RocketView.startProgress(view, duration, steps);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
