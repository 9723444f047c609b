/*
 * Handles the outcome of a fine-location permission request for the speed-test portal screen,
 * updating the activity's flags through its static accessors. A denial that the direct permission
 * check confirms clears the guide-shown and requesting flags. A grant clears the requesting flag,
 * fetches the Wi-Fi manager, registers the RSSI and connectivity receivers and may start the test.
 * Any other state marks the guide as shown.
 */
package app.wifi.scan.result.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import app.permission.guide.PermissionChecker;
import app.permission.guide.PermissionEntity;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

import java.util.Map;

public class LocationPermissionCallback implements PermissionChecker.PermissionCallback {
    public final WifiSpeedTestPortalActivity activity;

    public LocationPermissionCallback(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(Map<String, PermissionEntity> result) {
        // The result map must contain the fine-location entry; if it is missing, isDenied throws
        // NullPointerException.
        PermissionEntity locationPermission = result.get("android.permission.ACCESS_FINE_LOCATION");
        if (locationPermission.isDenied()) {
            // Denied in the result and failing the direct check: the guide flag and the
            // pending-request flag are cleared.
            if (!PermissionChecker.checkPermission(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                WifiSpeedTestPortalActivity.setPermissionGuideShown(activity, false);
                if (WifiSpeedTestPortalActivity.isRequestingPermission(activity)) {
                    WifiSpeedTestPortalActivity.setRequestingPermission(activity, false);
                }
            }
        } else if (locationPermission.isGranted()) {
            WifiSpeedTestPortalActivity.setRequestingPermission(activity, false);
            WifiSpeedTestPortalActivity.setWifiManager(activity, (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            activity.registerReceiver(WifiSpeedTestPortalActivity.getRssiReceiver(activity), new IntentFilter("android.net.wifi.RSSI_CHANGED"));
            activity.registerReceiver(WifiSpeedTestPortalActivity.getConnectivityReceiver(activity), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            // The test starts when a restart is pending or no test has started yet; setting the
            // started flag afterwards means a later grant skips the start unless a restart is
            // pending.
            if (WifiSpeedTestPortalActivity.isRestartPending(activity) || !WifiSpeedTestPortalActivity.isTestStarted(activity)) {
                WifiSpeedTestPortalActivity.startSpeedTest(activity);
                WifiSpeedTestPortalActivity.setTestStarted(activity, true);
            }
        } else {
            // The entry is neither denied nor granted here, so only the guide-shown flag is set to
            // true and no receiver is registered.
            WifiSpeedTestPortalActivity.setPermissionGuideShown(activity, true);
        }
    }
}
