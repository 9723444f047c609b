/*
 * Animator update listener that writes each animated float into the ripple's centerY, moving it
 * toward half the height during startExpand.
 */
package ripple;

import android.animation.ValueAnimator;

/**
 * Listener for center Y change update
 */

public class CenterYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		
	public final RippleView ripple;

	public CenterYUpdateListener(RippleView ripple) {
		this.ripple = ripple;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RippleView.setCenterY(ripple, (Float) animation.getAnimatedValue());
	}
}
