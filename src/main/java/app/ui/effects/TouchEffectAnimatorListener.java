/*
 * Listens to each fade-in animation of a TouchRippleEffect. On start it cancels any fade-out,
 * zeroes primaryPaint's alpha and refreshes. When restartOnStart is set, it also queues click
 * message 0, sent at once if hideOnDelay is set and otherwise after fadeDelay. On end it requests
 * a final refresh.
 */
package app.ui.effects;

import android.animation.Animator;

public class TouchEffectAnimatorListener implements Animator.AnimatorListener {
	
	public final TouchRippleEffect owner;
	
	public final boolean restartOnStart;
	
	public TouchEffectAnimatorListener(TouchRippleEffect owner, boolean restartOnStart) {
		this.owner = owner;
		this.restartOnStart = restartOnStart;
	}		

        @Override
        public void onAnimationStart(Animator animator) {
            if (owner.fadeOutAnimator != null) {
                owner.fadeOutAnimator.cancel();
            }
            owner.primaryPaint.setAlpha(0);
            owner.invalidator.refresh(false);

            if (restartOnStart) {
                // Removing pending message 0 first keeps a single click per release, even if
                // several fade-ins start.
                owner.handler.removeMessages(0);
                owner.handler.sendEmptyMessageDelayed(0, owner.hideOnDelay ? 0 : owner.fadeDelay);
            }
        }
        @Override
        public void onAnimationEnd(Animator animator) {
            owner.invalidator.refresh(true);
        }
        @Override
        public void onAnimationCancel(Animator animator) {
        }
        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
