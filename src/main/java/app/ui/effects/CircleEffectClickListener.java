/*
 * Click listener that keeps a reference to a CircleTouchEffectAnimator; its onClick body is empty,
 * so a click takes no action here.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectAnimator;

public class CircleEffectClickListener implements View.OnClickListener {
	
	public final CircleTouchEffectAnimator animator;
	
	public CircleEffectClickListener(CircleTouchEffectAnimator animator) {
		this.animator = animator;
	}
	@Override
	public void onClick(View v) {
	}
}
