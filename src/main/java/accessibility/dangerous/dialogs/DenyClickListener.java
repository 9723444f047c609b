/*
 * Handles a dialog button by recording a refusal on the permission activity and closing it:
 * onClick passes false to grante, then calls finish.
 */
package accessibility.dangerous.dialogs;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.dangerouspermissions.DangerousPermissionOpenActivity;

public class DenyClickListener implements DialogInterface.OnClickListener {
    public final DangerousPermissionOpenActivity activity;

    public DenyClickListener(DangerousPermissionOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.grante(false);
        activity.finish();
    }
}
