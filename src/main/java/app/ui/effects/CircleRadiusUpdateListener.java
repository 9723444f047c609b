/*
 * On each animation frame, passes the animated float to CircleBackgroundView.setRadius for the
 * held view, then invalidates the view so it redraws with the new radius at once.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

import com.special.widgets.view.CircleBackgroundView;

public class CircleRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final CircleBackgroundView view;
	
	public CircleRadiusUpdateListener(CircleBackgroundView view) {
		this.view = view;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        	CircleBackgroundView.setRadius(view, (Float) animation.getAnimatedValue());
        	view.invalidate();
        }
    }
