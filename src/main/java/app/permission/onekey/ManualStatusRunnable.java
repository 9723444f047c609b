/*
 * Moves the activity's status observer into the MANUALLY repair state.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.OneKeyProcessListener;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class ManualStatusRunnable implements Runnable {
    public final OneKeyPermissionActivity activity;

    public ManualStatusRunnable(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        // Wrapping the change in a Runnable lets it be posted, for example to a handler, rather
        // than applied at once.
        this.activity.mStatusObserver.changeStatus(OneKeyProcessListener.RepairState.MANUALLY);
    }
}
