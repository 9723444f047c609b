/*
 * Opens the system Wi-Fi settings from a dialog button with NEW_TASK, then dismisses the given
 * dialog controller; the router activity serves only as the launch context.
 */
package app.wifi.scan.result.ui;

import android.content.Intent;
import android.view.View;

import app.launcher.ActivityLauncher;
import app.wifi.dialog.DialogController;
import com.special.wifi.lib.antivirus.scan.network.ui.ActionRouterActivity;

public class WifiSettingsClickListener implements View.OnClickListener {
    public final ActionRouterActivity activity;
    public final DialogController dialog;

    public WifiSettingsClickListener(ActionRouterActivity activity, DialogController dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Same action string as Settings.ACTION_WIFI_SETTINGS. Settings open before the dialog is
        // dismissed.
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // NEW_TASK starts the settings screen in its own task rather than in the router activity's
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(this.activity, intent);
        this.dialog.dismiss();
    }
}
