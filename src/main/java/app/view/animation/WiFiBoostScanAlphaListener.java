/*
 * Copies each animated Integer value into the view's alpha value. The animator must produce
 * Integer values, and no redraw is requested here.
 */
package app.view.animation;

import android.animation.ValueAnimator;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** Listener for update alpha */
public class WiFiBoostScanAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanAlphaListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        WiFiBoostScanProgressView.setAlphaValue(view, (Integer) animator.getAnimatedValue());
    }
}
