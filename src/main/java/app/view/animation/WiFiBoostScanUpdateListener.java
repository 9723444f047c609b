/*
 * Works the same as WiFiBoostScanRedrawListener: each animated Integer becomes the sweep value,
 * then the view is invalidated so it redraws.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** ValueUpdate Listener */
public class WiFiBoostScanUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanUpdateListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        WiFiBoostScanProgressView.setSweepValue(view, (Integer) animator.getAnimatedValue());
        view.invalidate();
    }
}
