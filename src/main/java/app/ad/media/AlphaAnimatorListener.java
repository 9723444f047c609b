package app.ad.media;

import android.animation.ValueAnimator;

public class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final RippleController owner;

	public AlphaAnimatorListener(RippleController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator val) {
		int a = (Integer) val.getAnimatedValue();
		RippleController.getPressPaint(owner).setAlpha(a);
		RippleController.getHost(owner).invoke(false);
	}
}
