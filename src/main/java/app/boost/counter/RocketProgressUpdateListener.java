/*
 * On each frame of an integer ValueAnimator, stores the value as the rocket's progress. It reports
 * that value to the view's progress listener if one is set, then asks the view to redraw.
 */
package app.boost.counter;

import android.animation.ValueAnimator;

import com.ex.boost.RocketView;

public class RocketProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RocketView view;

    public RocketProgressUpdateListener(RocketView rocketView) {
        view = rocketView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The listener gets the value read back through getProgress, so it sees what was stored.
        RocketView.setProgress(view, ((Integer) valueAnimator.getAnimatedValue()).intValue());
        if (RocketView.getProgressListener(view) != null)
            RocketView.getProgressListener(view).onProgressChanged(RocketView.getProgress(view));
        // Schedules a redraw so the new progress shows on screen.
        view.invalidate();
    }

}
