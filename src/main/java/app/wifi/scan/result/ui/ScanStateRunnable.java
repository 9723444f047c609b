/*
 * Posted to the UI thread by SpeedTestListener after a risk result; moves the activity to state 2.
 */
package app.wifi.scan.result.ui;

public class ScanStateRunnable implements Runnable {
    public final SpeedTestListener listener;

    public ScanStateRunnable(SpeedTestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.updateState(2);
    }
}
