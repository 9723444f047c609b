/*
 * Handles the open-permission click on the one-key permission screen. It reports confirm action 2
 * for the stored type, records the state of the requested uncheckable permissions through a
 * helper, sends callback message 1, reports authority action 4 for the type, then flags the
 * activity to notify its result and finishes it.
 */
package permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.NewFixProcessController;
import com.alterel.security.accessibilitysuper.report.cm_authority_open_confirm;
import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;
import com.alterel.security.accessibilitysuper.util.UnCheckAblePermissionHelper;

public class OpenPermissionClickListener implements View.OnClickListener {

    private final OneKeyPermissionActivity activity;

    private final int type;

    private final NewFixProcessController controller;

    public OpenPermissionClickListener(NewFixProcessController controller, int type, OneKeyPermissionActivity activity) {
        this.controller = controller;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new cm_authority_open_confirm().setType1((byte) this.type).reportAction((byte) 2);

        // Two context sources are used: the controller's activity for the helper and the
        // permission list, and the stored activity for the callback and for finishing.
        UnCheckAblePermissionHelper unCheckAblePermissionHelper = new UnCheckAblePermissionHelper(controller.mActivity);
        unCheckAblePermissionHelper.setPermissionState(OneKeyPermissionController.createInstance(controller.mActivity.getApplicationContext()).getRequestUnCheckablePermission());

        OneKeyPermissionController.createInstance(this.activity.getApplicationContext()).callBackMsg(1);
        new cm_cn_authority_sdk()
                .setAuthorityType(cm_cn_authority_sdk.getAuthorityType(this.type, true))
                .reportAction((byte) 4);

        activity.setNotifyResult(true);
        activity.finish();
    }

}
