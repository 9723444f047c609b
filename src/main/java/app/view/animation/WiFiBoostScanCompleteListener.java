/*
 * When the animation ends, marks the WiFiBoostScanProgressView scan as completed first and then
 * fires its completion callback if one is set, so the callback already sees the completed state.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

/** Animation end listener */
public class WiFiBoostScanCompleteListener extends AnimatorListenerAdapter {

    public final WiFiBoostScanProgressView view;

    public WiFiBoostScanCompleteListener(final WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WiFiBoostScanProgressView.setScanCompleted(view, true);
        if (WiFiBoostScanProgressView.getCompleteCallback(view) != null) {
            WiFiBoostScanProgressView.getCompleteCallback(view).onEvent();
        }
    }
}
