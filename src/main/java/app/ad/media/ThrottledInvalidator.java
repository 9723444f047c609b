package app.ad.media;

public class ThrottledInvalidator extends Throttle {
	public final RippleController view;

	public ThrottledInvalidator(RippleController view) {
		this.view = view;
	}

	@Override
	public void run() {
		super.run();
		RippleController.getView(view).invalidate();
	}
}
