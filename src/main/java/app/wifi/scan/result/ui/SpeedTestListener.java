/*
 * Receives risk and speed results for the speed-test activity and applies them to the UI. Both
 * callbacks return at once if the test was cancelled. A risk result recolours the header and
 * passes the flags to the result panel, if one exists, then posts state 2. A speed result is
 * bundled into SpeedTestResultRunnable and run on the UI thread.
 */
package app.wifi.scan.result.ui;

import com.alterel.wifi.R;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;

public class SpeedTestListener implements WifiSpeedTestActivity.ResultCallback {

    public final WifiSpeedTestActivity activity;

    public SpeedTestListener(WifiSpeedTestActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRiskResult(boolean disconnected, boolean risky, boolean danger) {
        if (WifiSpeedTestActivity.isTestCancelled(this.activity)) {
            return;
        }
        if (WifiSpeedTestActivity.getResultPanel(this.activity) != null) {
            // Disconnected or risky takes priority over danger: with all three flags true the
            // header uses the risk colour.
            if (disconnected || risky) {
                WifiSpeedTestActivity.getHeaderView(this.activity).setBackgroundResource(R.color.intl_backgroud_color_risk_grad_edge);
            } else if (danger) {
                WifiSpeedTestActivity.getHeaderView(this.activity).setBackgroundResource(R.color.intl_backgroud_color_danger_grad_edge);
            } else {
                WifiSpeedTestActivity.getHeaderView(this.activity).setBackgroundResource(R.color.cms_common_safe_start_color);
            }
            WifiSpeedTestActivity.getResultPanel(this.activity).setRiskFlags(disconnected, risky, danger);
        }
        // Runs even when no result panel exists, so the state still advances.
        this.activity.runOnUiThread(new ScanStateRunnable(this));
    }

    @Override
    public void onSpeedResult(long downloadSpeed, long uploadSpeed, boolean timedOut, int signalStrength, double pingLatency, int packetLoss, int jitter, boolean hasWarning, String ssid, int rssi, String bssid, boolean done) {
        if (WifiSpeedTestActivity.isTestCancelled(this.activity)) {
            return;
        }
        this.activity.runOnUiThread(new SpeedTestResultRunnable(this, downloadSpeed, uploadSpeed, timedOut, signalStrength, pingLatency, packetLoss, jitter, hasWarning, ssid, rssi, bssid, done));
    }
}
