/*
 * On each animation frame, passes the animated float to CircleBackgroundView.setFraction for the
 * held view, then invalidates the view so it redraws with the new fraction at once.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

import com.special.widgets.view.CircleBackgroundView;

public class CircleFractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final CircleBackgroundView view;
	
	public CircleFractionUpdateListener(CircleBackgroundView view) {
		this.view = view;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        	CircleBackgroundView.setFraction(view, (Float) animation.getAnimatedValue());
        	view.invalidate();
        }
    }
