/*
 * Handles the confirm-open click on the one-key permission screen: it reports action 3 with the
 * stored type, sends callback message 2 through the controller instance built from the activity's
 * application context, marks the activity to notify its result, and finishes it.
 */
package permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.NewFixProcessController;
import com.alterel.security.accessibilitysuper.report.cm_authority_open_confirm;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

public class ConfirmOpenClickListener implements View.OnClickListener {

    private final OneKeyPermissionActivity activity;

    private final int type;

    private final NewFixProcessController controller;

    public ConfirmOpenClickListener(NewFixProcessController controller, int type, OneKeyPermissionActivity activity) {
        this.controller = controller;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The int type is narrowed to a byte, so only values in byte range are reported unchanged;
        // for example 300 is sent as 44.
        new cm_authority_open_confirm().setType1((byte) type).reportAction((byte) 3);
        OneKeyPermissionController.createInstance(this.activity.getApplicationContext()).callBackMsg(2);
        activity.setNotifyResult(true);
        activity.finish();
    }

}
