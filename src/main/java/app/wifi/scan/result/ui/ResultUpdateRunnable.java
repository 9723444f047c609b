package app.wifi.scan.result.ui;

import app.wifi.boost.speed.WifiSpeedMonitor;

public class ResultUpdateRunnable implements Runnable {
    public final int state;
    public final SpeedTestPage owner;
    public final WifiSpeedMonitor view;

    public ResultUpdateRunnable(SpeedTestPage callback, WifiSpeedMonitor view, int state) {
        this.owner = callback;
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        // Stopping first ends the previous run, and the monitor then restarts with the new state.
        this.view.stopMonitor();
        this.view.startMonitor(this.state);
    }
}
