/*
 * Start-button handler for the portal screen that repeats the rescan handler's two steps: it
 * reports the click with code 1 for the entry source, then starts the speed test.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.boost.report.SecurityHomeReport;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class PortalStartClickListener implements View.OnClickListener {
    public final WifiSpeedTestPortalActivity activity;

    public PortalStartClickListener(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecurityHomeReport.reportClickFrom(WifiSpeedTestPortalActivity.getEnterFrom(activity), (byte)1);
        WifiSpeedTestPortalActivity.startSpeedTest(activity);
    }
}
