/*
 * Runs after the tap timeout, or at once on release: clears the owner's pending flag and starts a
 * 140 ms fade-out.
 */
package app.ui.effects;

public class DelayedHideRunnable implements Runnable {
		public final TouchRippleEffect owner;
		public DelayedHideRunnable(TouchRippleEffect owner) {
			this.owner = owner;
		}
        @Override
        public void run() {
        	owner.longPressPending = false;
        	owner.startFadeOutAnimation(140L);
        }
    }
