/*
 * Stores each animated value as the owner's current radius, then requests a non-forced redraw
 * through the owner's host; the animator must produce Float values.
 */
package app.ad.media;

import android.animation.ValueAnimator;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final RippleController owner;

	public ProgressAnimatorListener(RippleController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator val) {
		owner.currentRadius = (Float) val.getAnimatedValue();
		RippleController.getHost(owner).invoke(false);
	}
}
