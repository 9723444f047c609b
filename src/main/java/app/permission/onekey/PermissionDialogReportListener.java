/*
 * Dialog button handler whose only effect is sending a report; the dialog and the button index are
 * ignored.
 */
package app.permission.onekey;

import android.content.DialogInterface;

import com.alterel.security.accessibilitysuper.report.cm_cn_authority_sdk;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class PermissionDialogReportListener implements DialogInterface.OnClickListener {
    public final OneKeyPermissionActivity activity;

    public PermissionDialogReportListener(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A new report object is created for each click, so no report state carries over between
        // clicks.
        new cm_cn_authority_sdk().reportAction((byte) 7);
    }
}
