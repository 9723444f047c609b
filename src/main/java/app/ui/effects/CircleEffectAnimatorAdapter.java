package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectAnimator;

import ripple.RippleView;

public class CircleEffectAnimatorAdapter extends RippleView {
	public final CircleTouchEffectAnimator animator;
    public CircleEffectAnimatorAdapter(CircleTouchEffectAnimator view, View view2, boolean circleBackground) {
    	super(view2, circleBackground);
    	this.animator = view;
	}
	/**
	 * Passes each base radius change from setSize on to the animator.
	 */
	@Override
	public void onRadiusChanged(float baseRadius) {
		animator.onRadiusChanged(baseRadius);
	}
}
