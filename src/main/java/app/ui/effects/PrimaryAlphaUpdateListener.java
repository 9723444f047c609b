/*
 * Applies each animated int from the fade-in animator to secondaryPaint's alpha, then asks the
 * invalidator to refresh so the circle at the touch point redraws.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

public class PrimaryAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final TouchRippleEffect owner;
	
	public PrimaryAlphaUpdateListener(TouchRippleEffect owner) {
		this.owner = owner;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int alpha = (Integer) animation.getAnimatedValue();
            owner.secondaryPaint.setAlpha(alpha);
            owner.invalidator.refresh(false);
        }
    }
