/*
 * Dialog button handler that leaves the one-key activity for the main screen, passing whether the
 * float window permission is currently granted, and then sends a report.
 */
package app.permission.onekey;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;

public class FloatWindowJumpClickListener implements DialogInterface.OnClickListener {
    public final OneKeyPermissionActivity activity;

    public FloatWindowJumpClickListener(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OneKeyPermissionActivity oneKeyPermissionActivity = this.activity;
        // The permission is checked at click time, so a grant made while the dialog was open is
        // seen. The second argument is always true here.
        oneKeyPermissionActivity.jumpToMainActivity(PermissionHelper.checkFloatWindowPermission(oneKeyPermissionActivity.mContext), true);
        new cm_cn_authority_sdk().reportAction((byte) 6);
    }
}
