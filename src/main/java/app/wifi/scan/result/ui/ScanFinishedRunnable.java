/*
 * Runnable posted by ScanFinishListener that calls WifiScanResultActivity.onScanFinished, reaching
 * the activity through the listener's field.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

public class ScanFinishedRunnable implements Runnable {
    public final ScanFinishListener listener;

    public ScanFinishedRunnable(ScanFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WifiScanResultActivity.onScanFinished(listener.activity);
    }
}
