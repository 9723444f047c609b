package ripple;

import android.animation.Animator;

/**
 * Listener for the fade in animator; starts the expansion when it ends unless already released
 */
public class FadeOutAnimatorListener implements Animator.AnimatorListener {

	public final RippleView ripple;

	public FadeOutAnimatorListener(RippleView ripple) {
		this.ripple = ripple;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// This also runs when the fade-in is cancelled. The expansion starts only while the touch
		// is still held; after release, release() decides.
		if (!RippleView.isReleased(ripple)) {
			RippleView.triggerExpand(ripple, RippleView.getRippleDuration(ripple));
		}
		RippleView.getStateListener(ripple).onStateChanged(true);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
