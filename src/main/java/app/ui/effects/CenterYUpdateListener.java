/*
 * Copies each animated float from the center-Y animator into the owner's touchY, which sets where
 * the next draw places the moving circle.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

public class CenterYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final TouchRippleEffect owner;
	
	public CenterYUpdateListener(TouchRippleEffect owner) {
		this.owner = owner;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        	owner.touchY = (Float) animation.getAnimatedValue();
        }
    }
