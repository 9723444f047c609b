/*
 * Disconnect-button handler for a VaultCheckDialog on the portal screen. It passes the click to
 * the activity, clears the activity's dialog-shown flag, and then dismisses the dialog passed to
 * the constructor.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.dialog.VaultCheckDialog;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class PortalDisconnectClickListener implements View.OnClickListener {
    public final WifiSpeedTestPortalActivity activity;
    public final VaultCheckDialog dialog;

    public PortalDisconnectClickListener(WifiSpeedTestPortalActivity activity, VaultCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WifiSpeedTestPortalActivity.onDisconnectClicked(activity);
        WifiSpeedTestPortalActivity.setDialogShown(activity, false);
        dialog.dismiss();
    }
}
