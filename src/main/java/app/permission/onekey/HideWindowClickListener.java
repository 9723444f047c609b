/*
 * Click handler that hides the permission guide window and then records a page-info report.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

public class HideWindowClickListener implements View.OnClickListener {
    public final PermissionGuideWindow window;

    public HideWindowClickListener(PermissionGuideWindow permissionGuideWindow) {
        this.window = permissionGuideWindow;
    }

    @Override
    public void onClick(View view) {
        // Hiding comes first, so the window is already closed even if the report call throws.
        this.window.hide();
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 23);
    }
}
