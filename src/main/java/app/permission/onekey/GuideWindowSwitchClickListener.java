/*
 * Click listener that switches the guide window's tips view with argument 1, whichever view was
 * clicked, and sends no report.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

/**
 * 切换引导提示视图的点击事件监听类
 */
public class GuideWindowSwitchClickListener implements View.OnClickListener{
    public final PermissionGuideWindow guideWindow;
    public GuideWindowSwitchClickListener(PermissionGuideWindow guideWindow){
        this.guideWindow =guideWindow;
    }
    @Override
    public void onClick(View v) {
        //切换引导提示视图
        this.guideWindow.switchGuideTipsView(1);
    }
}
