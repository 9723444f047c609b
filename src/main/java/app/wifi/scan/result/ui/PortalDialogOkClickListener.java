/*
 * OK-button handler for a VaultCheckDialog on the portal screen: it lets the activity react
 * through onDialogOkClicked first, then dismisses the dialog passed to the constructor.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.dialog.VaultCheckDialog;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class PortalDialogOkClickListener implements View.OnClickListener {
    public final WifiSpeedTestPortalActivity activity;
    public final VaultCheckDialog dialog;

    public PortalDialogOkClickListener(WifiSpeedTestPortalActivity activity, VaultCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WifiSpeedTestPortalActivity.onDialogOkClicked(activity);
        dialog.dismiss();
    }
}
