/*
 * RefreshDriver whose invalidateEffect asks the owner's host view to redraw.
 */
package app.ui.effects;

import app.ui.ripple.RefreshDriver;

public class TouchEffectInvalidator extends RefreshDriver {

	public final TouchRippleEffect owner;
	
	public TouchEffectInvalidator(TouchRippleEffect owner) {
		this.owner = owner;
	}
	
	@Override
	public void invalidateEffect() {
		owner.view.invalidate();
	}
	
}
