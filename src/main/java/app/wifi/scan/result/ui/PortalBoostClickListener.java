/*
 * Handles a tap on the portal's boost control. It notifies the activity, then reports the click
 * with code 2 against the entry source. With a network it opens WiFiBoostActivity, passing the
 * boost flag, a from value of 3, the current SSID and the entry source; without one it hands the
 * case back to the activity. Afterwards it may switch boost on based on the stored boost page
 * count.
 */
package app.wifi.scan.result.ui;

import android.content.Intent;
import android.view.View;

import app.boost.report.SecurityHomeReport;
import app.image.AppContextHolder;
import app.launcher.ActivityLauncher;
import app.screen.NetworkUtils;
import app.wifi.WifiConfig;
import app.wifi.boost.control.BoostController;
import app.wifi.boost.speed.WifiUtils;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class PortalBoostClickListener implements View.OnClickListener {
    public final WifiSpeedTestPortalActivity activity;

    public PortalBoostClickListener(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiSpeedTestPortalActivity.onBoostClicked(activity);
        SecurityHomeReport.reportClickFrom(WifiSpeedTestPortalActivity.getEnterFrom(activity), (byte)2);
        // Connectivity is checked at tap time, and without a network the boost page is never
        // opened.
        if (NetworkUtils.isNetworkConnected(activity)) {
            final Intent intent = new Intent(activity, WiFiBoostActivity.class);
            intent.putExtra("need_boost", WifiSpeedTestPortalActivity.needBoost(activity));
            intent.putExtra("from", 3);
            // The SSID is read through the application context, not through the portal activity.
            intent.putExtra("ssid", WifiUtils.getCurrentSsid(AppContextHolder.getAppContext()));
            intent.putExtra("enter_from", WifiSpeedTestPortalActivity.getEnterFrom(activity));
            ActivityLauncher.startActivity(activity, intent);
        } else {
            WifiSpeedTestPortalActivity.onNoNetwork(activity, WifiSpeedTestPortalActivity.getEnterFrom(activity));
        }

        // Runs after either branch: once the boost page count reaches 5 or more, boost is set active
        // even without a network.
        if (WifiConfig.getInstance().getBoostPageCount() >= 5) {
            BoostController.setBoostActive(true);
        }
    }
}
