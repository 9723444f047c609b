/*
 * Click handler for the manual-fix button: it marks the button as clicked on the activity, sends a
 * scene-tagged report, and asks the fix process controller to open the next permission.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

public class ManualFixClickListener implements View.OnClickListener {
    public final OneKeyPermissionActivity activity;

    public ManualFixClickListener(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set first, so it is already true by the time openNextPermission runs.
        this.activity.mIsManuallyButtonClicked = true;
        new cm_cn_authority_sdk().setSceneId((byte) OneKeyPermissionController.createInstance(this.activity.mContext).getScene()).reportAction((byte) 2);
        this.activity.mNewFixProcessController.openNextPermission(this.activity.mIsContinueManuallyFix);
    }
}
