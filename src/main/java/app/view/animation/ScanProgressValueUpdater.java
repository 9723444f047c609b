/*
 * Feeds each integer animation frame into the view's animated progress, with no redraw request of
 * its own.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanProgressValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiBoostScanProgressView view;

    public ScanProgressValueUpdater(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must supply Integer values, as ValueAnimator.ofInt does, or this cast
        // throws ClassCastException.
        WiFiBoostScanProgressView.setAnimatedProgress(view, ((Integer) animation.getAnimatedValue()).intValue());
    }
}
