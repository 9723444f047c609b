/*
 * Closes the speed-test screen from a dialog button: a click first dismisses the stored dialog,
 * then finishes the stored activity, both supplied at construction.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import app.dialog.VaultDialog;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;

public class CloseClickListener2 implements View.OnClickListener {
    public final WifiSpeedTestActivity activity;
    public final VaultDialog dialog;

    public CloseClickListener2(WifiSpeedTestActivity activity, VaultDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
