/*
 * Runnable, posted by ScanningPage 50 ms after setup, that starts the scanning view's animation.
 */
package app.wifi.scan.result.ui;

public class StartScanningTask implements Runnable {
    public final ScanningPage page;

    public StartScanningTask(ScanningPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        ScanningPage.getScanningView(this.page).startScanAnim();
    }
}
