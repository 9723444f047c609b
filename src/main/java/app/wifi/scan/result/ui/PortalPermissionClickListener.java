/*
 * Handles a click on the speed test portal's permission dialog. It dismisses the dialog, then
 * either confirms the permission or asks for fine location again, depending on the flag given at
 * construction. In both cases it marks the dialog as handled.
 */
package app.wifi.scan.result.ui;

import android.Manifest;
import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

import app.permission.guide.PermissionRequester;

/**
 * WiFi测速引导页权限申请点击监听器
 */
public class PortalPermissionClickListener implements View.OnClickListener {

    public final boolean permissionGranted;
    public final WifiSpeedTestPortalActivity activity;

    public PortalPermissionClickListener(WifiSpeedTestPortalActivity activity, boolean permissionGranted) {
        this.activity = activity;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either branch runs, so it is closed even when a new
        // permission request follows.
        WifiSpeedTestPortalActivity.getPermissionDialog(activity).dismiss();
        if (permissionGranted) {
            WifiSpeedTestPortalActivity.onPermissionConfirmed(activity);
        } else {
            PermissionRequester.request(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Runs after both branches, so the handled flag is set whether the permission was
        // confirmed or requested again.
        WifiSpeedTestPortalActivity.setPermissionDialogHandled(activity, true);
    }
}
