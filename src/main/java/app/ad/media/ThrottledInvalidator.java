/*
 * Throttle whose run invalidates the controller's view, so invoke(false) redraws at most once
 * every 15 ms.
 */
package app.ad.media;

public class ThrottledInvalidator extends Throttle {
	public final RippleController controller;

	public ThrottledInvalidator(RippleController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		super.run();
		RippleController.getView(controller).invalidate();
	}
}
