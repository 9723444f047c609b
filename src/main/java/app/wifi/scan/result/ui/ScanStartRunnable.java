package app.wifi.scan.result.ui;

public class ScanStartRunnable implements Runnable {
    public final int index;
    public final SpeedTestPage page;

    public ScanStartRunnable(SpeedTestPage page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public void run() {
        // The index is widened from int to long and set as the delay before the controller is
        // stopped.
        this.page.speedTestController.setDelay(this.index);
        this.page.speedTestController.stop();
    }
}
