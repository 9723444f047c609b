/*
 * Runnable that ACTION_DOWN posts after the tap timeout. It clears the pending-tap flag and starts
 * a 140 ms background fade-in.
 */
package ripple;

public class PressDelayRunnable implements Runnable {
	public final RippleView ripple;

	public PressDelayRunnable(RippleView ripple) {
		this.ripple = ripple;
	}

	@Override
	public void run() {
		RippleView.setTapPending(ripple, false);
		RippleView.triggerFadeIn(ripple, 140L);
	}
}
