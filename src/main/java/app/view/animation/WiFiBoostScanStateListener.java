/*
 * Brackets a draw animation: its start fires the view's start callback when one is set, and its
 * end hands control back to the view's finishDrawAnimation.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** View Drawn State Listener */
public class WiFiBoostScanStateListener extends AnimatorListenerAdapter {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanStateListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WiFiBoostScanProgressView.finishDrawAnimation(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (WiFiBoostScanProgressView.getStartCallback(view) != null) {
            WiFiBoostScanProgressView.getStartCallback(view).onEvent();
        }
    }
}
