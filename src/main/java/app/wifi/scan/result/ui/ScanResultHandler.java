/*
 * Receives a RiskGroups scan result and posts a ResultDispatchTask carrying this handler and the
 * result to the activity's UI thread.
 */
package app.wifi.scan.result.ui;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;

import wifi.risk.scan.RiskGroups;

public class ScanResultHandler implements WifiScanResultActivity.OnScanResultListener {
    public final WifiScanResultActivity activity;

    public ScanResultHandler(WifiScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResult(final RiskGroups result) {
        activity.runOnUiThread(new ResultDispatchTask(this, result));
    }
}
