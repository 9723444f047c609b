/*
 * Moves the result screen's finish callback onto the UI thread by posting a ScanFinishedRunnable,
 * which then calls the activity's onScanFinished.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

public class ScanFinishListener implements WifiScanResultActivity.OnFinishListener {
    public final WifiScanResultActivity activity;

    public ScanFinishListener(WifiScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new ScanFinishedRunnable(this));
    }
}
