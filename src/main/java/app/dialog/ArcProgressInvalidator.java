/*
 * Wraps a call to the arc view's refresh in a Runnable so it can be posted to a handler or run on
 * another thread.
 */
package app.dialog;

import com.special.wifi.antivirus.ui.GradientArcProgressView;

public class ArcProgressInvalidator implements Runnable {

    public final GradientArcProgressView view;

    public ArcProgressInvalidator(GradientArcProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refresh();
    }
}
