package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectLayout;

import ripple.RippleView;

public class LayoutCircleEffectAdapter extends RippleView {
	
	public final CircleTouchEffectLayout layout;
	
    public LayoutCircleEffectAdapter(CircleTouchEffectLayout view, View view2, boolean circleBackground) {
        super(view2, circleBackground);
        this.layout = view;
    }

    /**
     * Passes each base radius change from setSize on to the layout.
     */
    @Override
    public void onRadiusChanged(float baseRadius) {
    	layout.onRadiusChanged(baseRadius);
    }
}
