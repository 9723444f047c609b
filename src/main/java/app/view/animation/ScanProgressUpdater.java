/*
 * Copies each integer frame of a ValueAnimator into the view's animated progress; this class never
 * calls invalidate itself.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiBoostScanProgressView view;

    public ScanProgressUpdater(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Works only with Integer-valued animators; any other value type fails this cast with
        // ClassCastException.
        WiFiBoostScanProgressView.setAnimatedProgress(view, ((Integer) animation.getAnimatedValue()).intValue());
    }
}
