/*
 * Listener that startFadeOut attaches to the fade-out animator. When the animator starts, it
 * cancels any fade-in, clears the background alpha and notifies a change. When it ends, it
 * notifies the state listener with true.
 */
package ripple;

import android.animation.Animator;

/**
 * Listener for managing the FadeOutAnimator state
 * 
 */
public class FadeAnimatorListener implements Animator.AnimatorListener {
		
	public final RippleView ripple;
		
	public final boolean autoHide;

	public FadeAnimatorListener(RippleView ripple, boolean autoHide) {
		this.ripple = ripple;
		this.autoHide = autoHide;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		RippleView.getStateListener(ripple).onStateChanged(true);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (RippleView.getFadeInAnimator(ripple) != null) {
			RippleView.getFadeInAnimator(ripple).cancel();
		}
		RippleView.getBackgroundPaint(ripple).setAlpha(0);
		RippleView.getStateListener(ripple).onStateChanged(false);
		if (autoHide) {
			RippleView.getHandler(ripple).removeMessages(0);
			// With autoHide set, any pending message 0 on the ripple's handler is replaced by a
			// new one. It is sent after fadeOutDelay, or at once when skipDelay is true.
			RippleView.getHandler(ripple).sendEmptyMessageDelayed(0, RippleView.isSkipDelay(ripple)?0: RippleView.getFadeOutDelay(ripple));
		}
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
