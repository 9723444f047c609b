/*
 * Handles a dialog button by sending the user to this app's own settings through the activity's
 * toSelfSetting, whichever button it is attached to.
 */
package accessibility.dangerous.dialogs;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.dangerouspermissions.DangerousPermissionOpenActivity;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final DangerousPermissionOpenActivity activity;
    public SettingsClickListener(DangerousPermissionOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.toSelfSetting();
    }
}
