/*
 * Handles a dialog button in the fix process: on click it clears the activities above
 * OneKeyPermissionActivity in the controller's activity, passing 0 as the last argument, then
 * reports page info with code 25.
 */
package permission.onekey;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.NewFixProcessController;
import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.util.CommonUtils;

public class ClearActivitiesDialogListener implements android.content.DialogInterface.OnClickListener {

    private final NewFixProcessController controller;

    public ClearActivitiesDialogListener(NewFixProcessController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The controller's activity is used here, so mActivity must be set before the dialog can
        // be clicked.
        CommonUtils.clearActivitiesOverMe(controller.mActivity, OneKeyPermissionActivity.class, 0);
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 25);
    }

}
