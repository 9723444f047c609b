/*
 * Reacts to the start and end of an animation on the view. On start it calls the intro listener,
 * if one is set. On end it marks the intro finished, then branches on the view state: state 0
 * holds the scan at angle 135 and starts the dot animation, and any other state starts the loop
 * animation.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanAnimationListener extends AnimatorListenerAdapter {
    public final WiFiBoostScanProgressView view;

    public ScanAnimationListener(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WiFiBoostScanProgressView.setIntroFinished(view, true);
        // The hold flag and target 135 set here are what the angle updater checks when it skips
        // redraws.
        if (WiFiBoostScanProgressView.getViewState(view) == 0) {
            WiFiBoostScanProgressView.setScanHold(view, true);
            WiFiBoostScanProgressView.setTargetAngle(view, 135);
            WiFiBoostScanProgressView.startDotAnimation(view);
        } else {
            WiFiBoostScanProgressView.startLoopAnimation(view);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (WiFiBoostScanProgressView.getIntroListener(view) != null) {
            WiFiBoostScanProgressView.getIntroListener(view).onStarted();
        }
    }
}
