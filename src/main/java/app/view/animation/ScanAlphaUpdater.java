/*
 * Copies each integer frame value of a ValueAnimator into the view's animated progress.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiBoostScanProgressView view;

    public ScanAlphaUpdater(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; any other value type
        // throws ClassCastException.
        WiFiBoostScanProgressView.setAnimatedProgress(view, ((Integer) animation.getAnimatedValue()).intValue());
    }
}
