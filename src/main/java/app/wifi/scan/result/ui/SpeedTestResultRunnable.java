package app.wifi.scan.result.ui;

import app.screen.NetworkUtils;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;

/**
 * Holds one speed result so it can be shown on the UI thread. Every value is fixed when the
 * runnable is created.
 */
public class SpeedTestResultRunnable implements Runnable {
    public final String bssid;
    public final boolean connected;
    public final long endTime;
    public final boolean done;
    public final int jitter;
    public final SpeedTestListener listener;
    public final int ping;
    public final int rssi;
    public final boolean secure;
    public final int signal;
    public final double speed;
    public final long startTime;
    public final String ssid;

    public SpeedTestResultRunnable(SpeedTestListener listener, long startTime, long endTime, boolean secure, int signal, double speed, int ping, int jitter, boolean connected, String ssid, int rssi, String bssid, boolean done) {
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        this.secure = secure;
        this.signal = signal;
        this.speed = speed;
        this.ping = ping;
        this.jitter = jitter;
        this.connected = connected;
        this.ssid = ssid;
        this.rssi = rssi;
        this.bssid = bssid;
        this.done = done;
    }

    @Override
    public void run() {
        // The start time is recorded only when a network is reported available. The result is
        // shown either way, including when no network is reported.
        if (NetworkUtils.isAvailable(WifiSpeedTestActivity.getNetworkInfo(this.listener.activity))) {
            this.listener.activity.recordStartTime(this.startTime);
        }
        WifiSpeedTestActivity.showSpeedResult(this.listener.activity, this.startTime, this.endTime, this.secure, this.signal, this.speed, this.ping, this.jitter, this.connected, this.ssid, this.rssi, this.bssid, this.done);
    }
}
