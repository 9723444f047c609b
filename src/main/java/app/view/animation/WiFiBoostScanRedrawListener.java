/*
 * Stores each animated Integer as the view's sweep value and invalidates the view on every update,
 * so each frame redraws with the new sweep.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** Animation Listener for redraw */
public class WiFiBoostScanRedrawListener implements ValueAnimator.AnimatorUpdateListener {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanRedrawListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WiFiBoostScanProgressView.setSweepValue(view, ((Integer) animation.getAnimatedValue()).intValue());
        view.invalidate();
    }
}
