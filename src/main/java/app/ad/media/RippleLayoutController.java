/*
 * RippleController subclass that gives each radius computed in setSize to its
 * CircleClickRelativeLayout through setRippleRadius.
 */
package app.ad.media;

import android.view.View;

import com.cmcm.ad.ui.view.widget.CircleClickRelativeLayout;

public class RippleLayoutController extends RippleController {
    public final CircleClickRelativeLayout layout;

    public RippleLayoutController(CircleClickRelativeLayout layout, View view, boolean circleMode) {
        super(view, circleMode);
        this.layout = layout;
    }

    @Override
    public void onRadiusChange(float radius) {
        layout.setRippleRadius(radius);
    }
}
