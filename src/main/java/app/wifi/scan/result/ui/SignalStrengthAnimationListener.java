/*
 * When the signal-strength entry animation ends, starts the ping test and the current info item,
 * records the test start time, and shows the signal-strength check with its stored state.
 */
package app.wifi.scan.result.ui;

import android.view.animation.Animation;

import wifi.protect.check.ProtectCheck;

public class SignalStrengthAnimationListener implements Animation.AnimationListener {
    public final SpeedTestPage page;

    public SignalStrengthAnimationListener(SpeedTestPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.page.pingTestView.start();
        this.page.scanInfoLayout.startCurrentItem();
        this.page.testStartTime = System.currentTimeMillis();
        // The state map must already hold SIGNAL_STRENGTH, since its value is unboxed directly.
        this.page.showItemCheck(ProtectCheck.CheckType.SIGNAL_STRENGTH, this.page.itemStates.get(ProtectCheck.CheckType.SIGNAL_STRENGTH).intValue());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
