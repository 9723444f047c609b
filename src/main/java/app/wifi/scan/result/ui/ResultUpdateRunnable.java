package app.wifi.scan.result.ui;

import app.wifi.boost.speed.WifiSpeedMonitor;

public class ResultUpdateRunnable implements Runnable {
    public final int duration;
    public final SpeedTestPage owner;
    public final WifiSpeedMonitor monitor;

    public ResultUpdateRunnable(SpeedTestPage callback, WifiSpeedMonitor monitor, int duration) {
        this.owner = callback;
        this.monitor = monitor;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Stopping first ends the previous run, and the monitor then restarts with the new
        // duration.
        this.monitor.stopMonitor();
        this.monitor.startMonitor(this.duration);
    }
}
