/*
 * Receives center and edge colour pairs from a GradientAnimator and posts each pair to the UI
 * thread in a ProgressUpdateRunnable, which applies it to the result screen's progress animator.
 */
package app.wifi.scan.result.ui;

import app.device.GradientAnimator;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

public class ProgressListener implements GradientAnimator.ColorListener {
    public final WifiScanResultActivity activity;

    public ProgressListener(WifiScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(final int center, final int edge) {
        activity.runOnUiThread(new ProgressUpdateRunnable(this, center, edge));
    }
}
