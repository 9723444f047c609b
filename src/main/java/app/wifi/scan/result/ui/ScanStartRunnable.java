package app.wifi.scan.result.ui;

public class ScanStartRunnable implements Runnable {
    public final int duration;
    public final SpeedTestPage page;

    public ScanStartRunnable(SpeedTestPage page, int duration) {
        this.page = page;
        this.duration = duration;
    }

    @Override
    public void run() {
        // The duration is widened from int to long and set before the controller is started.
        this.page.speedTestController.setDuration(this.duration);
        this.page.speedTestController.start();
    }
}
