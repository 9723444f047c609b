/*
 * Handles a RocketView's own animation events. On end it clears the view's animating flag. Start
 * and end are then passed on to the listener the view holds, if one is set; repeats are ignored.
 */
package app.boost.counter;

import android.view.animation.Animation;

import com.ex.boost.RocketView;

public class RocketDelegateAnimationListener implements Animation.AnimationListener {

    public final RocketView view;

    public RocketDelegateAnimationListener(RocketView rocketView) {
        view = rocketView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared before the end event is forwarded, so the outer listener already
        // sees the view as not animating.
        RocketView.setAnimating(view, false);
        if (RocketView.getAnimationListener(view) != null)
            RocketView.getAnimationListener(view).onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (RocketView.getAnimationListener(view) != null)
            RocketView.getAnimationListener(view).onAnimationStart(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
