/*
 * Adapts RippleView to a CircleTouchEffectAnimator: the base is built from the given view and
 * circle flag, and each onRadiusChanged call is forwarded to the animator with its base radius.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectAnimator;

import ripple.RippleView;

public class CircleEffectAnimatorAdapter extends RippleView {
	public final CircleTouchEffectAnimator animator;
    public CircleEffectAnimatorAdapter(CircleTouchEffectAnimator animator, View view, boolean circleBackground) {
    	super(view, circleBackground);
    	this.animator = animator;
	}
	@Override
	public void onRadiusChanged(float baseRadius) {
		animator.onRadiusChanged(baseRadius);
	}
}
