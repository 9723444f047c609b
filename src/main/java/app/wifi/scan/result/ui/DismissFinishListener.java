/*
 * Finishes the speed-test activity when a dialog is dismissed, unless the activity reports the
 * dialog as already handled.
 */
package app.wifi.scan.result.ui;

import android.content.DialogInterface;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;

public class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final WifiSpeedTestActivity activity;

    public DismissFinishListener(WifiSpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // StartTestClickListener sets the handled flag before dismissing, so a dismissal from its
        // start button keeps the activity open.
        if (!WifiSpeedTestActivity.isDialogHandled(this.activity)) {
            this.activity.finish();
        }
    }
}
