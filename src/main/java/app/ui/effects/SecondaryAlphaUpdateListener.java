/*
 * Applies each animated int from the fade-out animator to primaryPaint's alpha, then asks the
 * invalidator to refresh so the centered circle redraws.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

public class SecondaryAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final TouchRippleEffect owner;
	
	public SecondaryAlphaUpdateListener(TouchRippleEffect owner) {
		this.owner = owner;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int alpha = (Integer) animation.getAnimatedValue();
            owner.primaryPaint.setAlpha(alpha);
            owner.invalidator.refresh(false);
        }
    }
