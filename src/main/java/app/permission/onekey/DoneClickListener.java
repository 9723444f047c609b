/*
 * Click handler for the done button: it sends a report tagged with the controller's current scene,
 * then leaves through the activity's done-button jump.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

public class DoneClickListener implements View.OnClickListener {
    public final OneKeyPermissionActivity activity;

    public DoneClickListener(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void onClick(View view) {
        // The report is built and sent before navigation, so it goes out ahead of the jump.
        new cm_cn_authority_sdk().setSceneId((byte) OneKeyPermissionController.createInstance(this.activity.mContext).getScene()).reportAction((byte) 3);
        this.activity.jumpToMainActivityByDoneButton();
    }
}
