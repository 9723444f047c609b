/*
 * Handles the start and end of an animation on the view. The end listener is notified on start
 * only in view states 1 and 2. On end, the finished flag is set before the view's completion
 * handler is called.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanEndListener extends AnimatorListenerAdapter {
    public final WiFiBoostScanProgressView view;

    public ScanEndListener(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Set before the handler runs, so anything the handler checks already sees the end as
        // finished.
        WiFiBoostScanProgressView.setEndFinished(view, true);
        WiFiBoostScanProgressView.onEndAnimationFinished(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // In state 0 or any other state, nothing is notified; the null check also skips an unset
        // listener.
        if ((WiFiBoostScanProgressView.getViewState(view) == 1 || WiFiBoostScanProgressView.getViewState(view) == 2)
                && WiFiBoostScanProgressView.getEndListener(view) != null) {
            WiFiBoostScanProgressView.getEndListener(view).onStarted();
        }
    }
}
