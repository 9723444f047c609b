/*
 * Runnable that WifiSpeedMonitor posts with a delay, ending monitoring when the watch period runs
 * out.
 */
package app.wifi.boost.speed;

public class SpeedTickTask implements Runnable {

    public final WifiSpeedMonitor monitor;

    public SpeedTickTask(WifiSpeedMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.stopTicking();
    }
}
