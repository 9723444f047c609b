/*
 * Copies each animated radius into the owner and requests a refresh, so the circle at the touch
 * point grows on every frame of the expansion.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

public class TouchRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		public final TouchRippleEffect owner;
		
		public TouchRadiusUpdateListener(TouchRippleEffect owner) {
			this.owner = owner;
		}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        	owner.radius = (Float) animation.getAnimatedValue();
        	owner.invalidator.refresh(false);
        }
    }
