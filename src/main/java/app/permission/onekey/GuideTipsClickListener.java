/*
 * Click handler that switches the guide window's tips view to 0 and records a page-info report.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

public class GuideTipsClickListener implements View.OnClickListener {
    public final PermissionGuideWindow window;

    public GuideTipsClickListener(PermissionGuideWindow permissionGuideWindow) {
        this.window = permissionGuideWindow;
    }

    @Override
    public void onClick(View view) {
        // The view is switched first, and then the report is sent with its own fixed code.
        this.window.switchGuideTipsView(0);
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 22);
    }
}
