/*
 * Adapts RippleView to a CircleTouchEffectLayout: the base is built from the given view and circle
 * flag, and each onRadiusChanged call is forwarded to the layout with its base radius.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectLayout;

import ripple.RippleView;

public class LayoutCircleEffectAdapter extends RippleView {
	
	public final CircleTouchEffectLayout layout;
	
    public LayoutCircleEffectAdapter(CircleTouchEffectLayout layout, View view, boolean circleBackground) {
        super(view, circleBackground);
        this.layout = layout;
    }

    @Override
    public void onRadiusChanged(float baseRadius) {
    	layout.onRadiusChanged(baseRadius);
    }
}
