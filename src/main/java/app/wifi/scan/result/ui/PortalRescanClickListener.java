/*
 * Rescan handler for the portal screen: it reports the click with code 1 against the activity's
 * entry source, then starts a new speed test through the activity's static startSpeedTest.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.boost.report.SecurityHomeReport;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class PortalRescanClickListener implements View.OnClickListener {
    public final WifiSpeedTestPortalActivity activity;

    public PortalRescanClickListener(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecurityHomeReport.reportClickFrom(WifiSpeedTestPortalActivity.getEnterFrom(activity), (byte)1);
        WifiSpeedTestPortalActivity.startSpeedTest(activity);
    }
}
