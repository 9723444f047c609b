/*
 * Copies each animated float from the center-X animator into the owner's touchX, which sets where
 * the next draw places the moving circle.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

public class CenterXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final TouchRippleEffect owner;
	
	public CenterXUpdateListener(TouchRippleEffect owner) {
		this.owner = owner;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        	owner.touchX = (Float) animation.getAnimatedValue();
        }
    }
