/*
 * Handles the dialog button that accepts the uncheckable permissions: it stores their state
 * through a helper, clears the activities above OneKeyPermissionActivity with a 1000 argument,
 * reports page info 26, and then reports authority action 4 once for each requested permission.
 */
package permission.onekey;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.NewFixProcessController;
import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.UnCheckAblePermissionHelper;

import java.util.List;

public class UncheckablePermissionDialogListener implements android.content.DialogInterface.OnClickListener {

    private final NewFixProcessController controller;

    public UncheckablePermissionDialogListener(NewFixProcessController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The helper and the permission list both come from the controller's activity, so
        // mActivity must be set before the click.
        UnCheckAblePermissionHelper unCheckAblePermissionHelper = new UnCheckAblePermissionHelper(controller.mActivity);
        List<Integer> unCheckablePermission = OneKeyPermissionController.createInstance(controller.mActivity.getApplicationContext())
            .getRequestUnCheckablePermission();
        unCheckAblePermissionHelper.setPermissionState(unCheckablePermission);
        CommonUtils.clearActivitiesOverMe(controller.mActivity, OneKeyPermissionActivity.class, 1000);
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 26);
        // The list reaches setPermissionState before this null check, so a null list is still
        // passed to the helper and only the per-permission reports are skipped.
        if (unCheckablePermission == null) {
            return;
        }
        // Each entry is reported separately, so a list holding the same value twice yields two
        // reports and an empty list yields none.
        for (int i : unCheckablePermission) {
            new cm_cn_authority_sdk()
                    .setAuthorityType(cm_cn_authority_sdk.getAuthorityType(i, true))
                    .reportAction((byte) 4);
        }
    }

}
