/*
 * On any click, switches the guide window's tips view with argument 1, then sends a page-info
 * report with code 20 through the ReportManager singleton; the switch always happens first.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

/**
 * 切换引导提示视图并上报的点击事件监听类
 */
public class GuideWindowSwitchReportClickListener implements View.OnClickListener{
    public final PermissionGuideWindow guideWindow;
    public GuideWindowSwitchReportClickListener(PermissionGuideWindow guideWindow){
        this.guideWindow =guideWindow;
    }
    @Override
    public void onClick(View v) {
        //切换引导提示视图
        this.guideWindow.switchGuideTipsView(1);
        //Report
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 20);
    }
}
