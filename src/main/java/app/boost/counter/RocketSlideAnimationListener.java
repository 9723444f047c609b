/*
 * Tracks a slide animation on a RocketView. At start it marks the view as sliding, turns drawing
 * off, and sets the rocket's top so the rocket is centred on the view's centre Y. At end it clears
 * the sliding flag.
 */
package app.boost.counter;

import android.view.animation.Animation;

import com.ex.boost.RocketView;

public class RocketSlideAnimationListener implements Animation.AnimationListener {

    public final RocketView view;

    public RocketSlideAnimationListener(RocketView rocketView) {
        view = rocketView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RocketView.setSliding(view, false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        RocketView.setSliding(view, true);
        RocketView.setDrawing(view, false);
        // Top equals centre minus half the rocket's height. For example, centre 300 and height 80
        // give a top of 260.
        RocketView.setTopY(view, RocketView.getCenterY(view) - RocketView.getRocket(view).getHeight() * 0.5F);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
