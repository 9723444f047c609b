/*
 * Links a view Animation to a PercentageView's own listener. The drawing cache is switched off
 * when the animation starts and back on when it ends. The view's listener, if set, is told of the
 * start and the finish, and repeats are ignored.
 */
package app.ui.effects;

import android.view.animation.Animation;

import com.special.widgets.view.PercentageView;

public class PercentageAnimationListener implements Animation.AnimationListener {
    
    public final PercentageView view;
    
    public PercentageAnimationListener(PercentageView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setDrawingCacheEnabled(true);
        if (PercentageView.getAnimationListener(view) != null) {
            PercentageView.getAnimationListener(view).onAnimationFinished();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setDrawingCacheEnabled(false);
        if (PercentageView.getAnimationListener(view) != null) {
            PercentageView.getAnimationListener(view).onAnimationStarted();
        }
    }

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
