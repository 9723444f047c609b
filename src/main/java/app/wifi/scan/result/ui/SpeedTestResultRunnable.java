/*
 * Carries one speed-test result from SpeedTestListener to the UI thread. All values are held in
 * final fields until run. run records the download speed when a network is available. It then
 * hands all twelve values, in the same order, to the activity's showSpeedResult.
 */
package app.wifi.scan.result.ui;

import app.screen.NetworkUtils;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;

public class SpeedTestResultRunnable implements Runnable {
    public final String bssid;
    public final boolean hasWarning;
    public final long uploadSpeed;
    public final boolean done;
    public final int jitter;
    /**
     * Gives access to the target activity through listener.activity.
     */
    public final SpeedTestListener listener;
    public final int packetLoss;
    public final int rssi;
    public final boolean timedOut;
    public final int signalStrength;
    public final double pingLatency;
    public final long downloadSpeed;
    public final String ssid;

    /**
     * Argument order matches onSpeedResult and showSpeedResult. Swapping two values of the same
     * type, such as rssi and jitter, would still compile but would show the wrong numbers.
     */
    public SpeedTestResultRunnable(SpeedTestListener listener, long downloadSpeed, long uploadSpeed, boolean timedOut, int signalStrength, double pingLatency, int packetLoss, int jitter, boolean hasWarning, String ssid, int rssi, String bssid, boolean done) {
        this.listener = listener;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.timedOut = timedOut;
        this.signalStrength = signalStrength;
        this.pingLatency = pingLatency;
        this.packetLoss = packetLoss;
        this.jitter = jitter;
        this.hasWarning = hasWarning;
        this.ssid = ssid;
        this.rssi = rssi;
        this.bssid = bssid;
        this.done = done;
    }

    @Override
    public void run() {
        // The download speed is recorded only when a network is reported available. The result is
        // shown either way, including when no network is reported.
        if (NetworkUtils.isAvailable(WifiSpeedTestActivity.getNetworkInfo(this.listener.activity))) {
            this.listener.activity.recordStartTime(this.downloadSpeed);
        }
        // Runs after the optional record, so recordStartTime sees the download speed before the
        // result is shown.
        WifiSpeedTestActivity.showSpeedResult(this.listener.activity, this.downloadSpeed, this.uploadSpeed, this.timedOut, this.signalStrength, this.pingLatency, this.packetLoss, this.jitter, this.hasWarning, this.ssid, this.rssi, this.bssid, this.done);
    }
}
