/*
 * Starts the result view's animation once the view has been laid out.
 */
package app.wifi.boost.ui;

import android.view.ViewTreeObserver;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WiFiBoostActivity activity;

    public LayoutReadyListener(WiFiBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first means the animation plays only on the first layout pass, not
        // on later ones.
        WiFiBoostActivity.getResultView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        WiFiBoostActivity.getResultView(activity).playResultAnimation();
    }
}
