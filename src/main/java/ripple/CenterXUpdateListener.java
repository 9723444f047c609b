/*
 * Animator update listener that writes each animated float into the ripple's centerX. startExpand
 * uses it to move the centre from the touch point to the middle of the width.
 */
package ripple;

import android.animation.ValueAnimator;

/**
 * Listener for center X axis update during animation
 */
public class CenterXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		
	public final RippleView ripple;

	public CenterXUpdateListener(RippleView ripple) {
		this.ripple = ripple;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RippleView.setCenterX(ripple, (Float) animation.getAnimatedValue());
	}
}
