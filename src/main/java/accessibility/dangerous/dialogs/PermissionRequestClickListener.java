/*
 * Handles a dialog button by asking the activity's permission helper to request the permission
 * names stored at construction, through its after-explanation path.
 */
package accessibility.dangerous.dialogs;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.dangerouspermissions.DangerousPermissionOpenActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final DangerousPermissionOpenActivity activity;
    public final String[] permissions;
    public PermissionRequestClickListener(DangerousPermissionOpenActivity activity,String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored, so every button wired to this listener issues
        // the same request.
        activity.permissionHelper.requestAfterExplanation(permissions);
    }
}
