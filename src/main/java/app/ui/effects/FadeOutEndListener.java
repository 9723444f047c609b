/*
 * Reacts to the end of the fade-out alpha animation and ignores start, cancel and repeat. While
 * the touch is still in progress it chains the ripple expansion with rippleDuration, and it always
 * ends by requesting a refresh.
 */
package app.ui.effects;

import android.animation.Animator;

public class FadeOutEndListener implements Animator.AnimatorListener {
	
	public final TouchRippleEffect owner;
	
	public FadeOutEndListener(TouchRippleEffect owner) {
		this.owner = owner;
	}
        @Override
        public void onAnimationStart(Animator animator) {
        }
        @Override
        public void onAnimationEnd(Animator animator) {
            // Android also calls onAnimationEnd after a cancel, which is why callers set
            // touchFinished before cancelling to avoid a second expansion.
            if (!owner.touchFinished) {
            	owner.startExpandAnimation(owner.rippleDuration);
            }
            owner.invalidator.refresh(true);
        }
        @Override
        public void onAnimationCancel(Animator animator) {
        }
        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
