/*
 * Start button in the speed-test dialog: sets the activity's handled flag, moves to state 1, then
 * dismisses the dialog.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.dialog.VaultDialog;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;

public class StartTestClickListener implements View.OnClickListener {
    public final WifiSpeedTestActivity activity;
    public final VaultDialog dialog;

    public StartTestClickListener(WifiSpeedTestActivity activity, VaultDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Must come before dismiss, because DismissFinishListener reads this flag and would
        // otherwise finish the activity.
        WifiSpeedTestActivity.setDialogHandled(this.activity, true);
        this.activity.updateState(1);
        this.dialog.dismiss();
    }
}
