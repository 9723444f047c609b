/*
 * When the animation ends, flags the scan as ended and then starts the view's next stage, so the
 * flag is already set when the stage change runs.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** Animation End Listener */
public class WiFiBoostScanEndListener extends AnimatorListenerAdapter {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanEndListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WiFiBoostScanProgressView.setScanEnded(view, true);
        WiFiBoostScanProgressView.startNextStage(view);
    }
}
