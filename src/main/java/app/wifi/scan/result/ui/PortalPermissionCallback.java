/*
 * Handles the result of a fine-location permission request made from the WiFi speed test portal
 * page. A denial shows the permission dialog with false, but only when checkPermission returns
 * true. A grant wires up WiFi monitoring and can start the test. Any other result shows the dialog
 * with true.
 */
package app.wifi.scan.result.ui;

import android.Manifest;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

import java.util.Map;

import app.permission.guide.PermissionEntity;
import app.permission.guide.PermissionChecker;

/**
 * WiFi测速引导页权限申请结果回调
 */
public class PortalPermissionCallback implements PermissionChecker.PermissionCallback {

    public final WifiSpeedTestPortalActivity activity;

    public PortalPermissionCallback(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(Map<String, PermissionEntity> results) {
        // The map must hold an entry for ACCESS_FINE_LOCATION. The entity is used without a null
        // check.
        PermissionEntity entity = results.get(Manifest.permission.ACCESS_FINE_LOCATION);
        if (entity.isDenied()) {
            // When a denial comes with checkPermission returning false, nothing happens at all.
            if (PermissionChecker.checkPermission(activity.getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                WifiSpeedTestPortalActivity.showPermissionDialog(activity, false);
            }
        } else if (entity.isGranted()) {
            // A granted result sets the WifiManager, registers the RSSI and connectivity
            // receivers and may start the test.
            WifiSpeedTestPortalActivity.setWifiManager(activity, (WifiManager) activity.getApplicationContext().getSystemService("wifi"));
            activity.registerReceiver(WifiSpeedTestPortalActivity.getRssiReceiver(activity), new IntentFilter("android.net.wifi.RSSI_CHANGED"));
            activity.registerReceiver(WifiSpeedTestPortalActivity.getConnectivityReceiver(activity), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            // The test starts when a restart is pending or it has not started yet. Setting the
            // started flag afterwards keeps a later grant from starting it again, unless a restart
            // is pending.
            if (WifiSpeedTestPortalActivity.isRestartPending(activity) || !WifiSpeedTestPortalActivity.isTestStarted(activity)) {
                WifiSpeedTestPortalActivity.startSpeedTest(activity);
                WifiSpeedTestPortalActivity.setTestStarted(activity, true);
            }
        } else {
            // Reached when the entity reports neither denied nor granted.
            WifiSpeedTestPortalActivity.showPermissionDialog(activity, true);
        }
    }
}
