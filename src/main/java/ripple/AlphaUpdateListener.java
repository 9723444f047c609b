/*
 * Animator update listener that writes each animated integer into the background paint's alpha and
 * then notifies the ripple's state listener with false.
 */
package ripple;

import android.animation.ValueAnimator;

/**
 * Listener for alpha change during animation
 */

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		
	public final RippleView ripple;

	public AlphaUpdateListener(RippleView ripple) {
		this.ripple = ripple;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must be built with ofInt, as startFadeIn does, or this Integer cast fails.
		int alpha = (Integer) animation.getAnimatedValue();
		RippleView.getBackgroundPaint(ripple).setAlpha(alpha);
		RippleView.getStateListener(ripple).onStateChanged(false);
	}
}
