/*
 * Click handler that closes the scan result detail screen by calling
 * WifiScanResultDetailActivity.finishWithResult on the held activity with -1 as the result code.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultDetailActivity;

public class DetailBackClickListener implements View.OnClickListener {
    public final WifiScanResultDetailActivity activity;

    public DetailBackClickListener(WifiScanResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiScanResultDetailActivity.finishWithResult(activity, -1);
    }
}
