/*
 * Sets each animated value as the alpha of the owner's press paint, then requests a non-forced
 * redraw through the owner's host; the animator must produce Integer values or the cast fails.
 */
package app.ad.media;

import android.animation.ValueAnimator;

public class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final RippleController owner;

	public AlphaAnimatorListener(RippleController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int alpha = (Integer) animation.getAnimatedValue();
		RippleController.getPressPaint(owner).setAlpha(alpha);
		RippleController.getHost(owner).invoke(false);
	}
}
