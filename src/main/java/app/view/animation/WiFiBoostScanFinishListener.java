/*
 * Handles the end of the animation the same way as WiFiBoostScanEndListener: it sets the
 * scan-ended flag, then starts the view's next stage. The animation start is overridden to do
 * nothing.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** Animation end listener */
public class WiFiBoostScanFinishListener extends AnimatorListenerAdapter {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanFinishListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        WiFiBoostScanProgressView.setScanEnded(view, true);
        WiFiBoostScanProgressView.startNextStage(view);
    }

    @Override
    public void onAnimationStart(Animator animator) {}
}
