/*
 * Each run advances the arc view's offset by 10 and requests a redraw with postInvalidate, which
 * may be called from outside the UI thread.
 */
package app.dialog;

import com.special.wifi.antivirus.ui.GradientArcProgressView;

public class ArcProgressTicker implements Runnable {

    public final GradientArcProgressView view;

    public ArcProgressTicker(GradientArcProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        GradientArcProgressView.setArcOffset(view, GradientArcProgressView.getArcOffset(view) + 10);
        view.postInvalidate();
    }
}
