/*
 * Stores each animated Integer as the view's frame value and redraws unless the scan is stopped
 * with progress at zero; a stopped scan with nonzero progress still redraws.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** Listener for frame updates */
public class WiFiBoostScanFrameListener implements ValueAnimator.AnimatorUpdateListener {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanFrameListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        WiFiBoostScanProgressView.setFrameValue(view, (Integer) animator.getAnimatedValue());
        if (!WiFiBoostScanProgressView.isScanStopped(view) || WiFiBoostScanProgressView.getScanProgress(view) != 0) {
            view.invalidate();
        }
    }
}
