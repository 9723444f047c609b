/*
 * Shows the guide for one permission rule: when the tool needs an activity guide, or either of its
 * canShowGuideActivity checks passes, it shows the activity guide and returns; otherwise a new
 * PermissionGuideController shows a guide view on the tool's context.
 */
package permission.onekey;

import com.alterel.security.accessibilitysuper.controller.PermissionGuideController;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.FixPermissionTool;

public class PermissionGuideRunnable implements Runnable {

    private final FixPermissionTool tool;

    private final PermissionRuleBean bean;

    public PermissionGuideRunnable(FixPermissionTool tool, PermissionRuleBean bean) {
        this.tool = tool;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (tool.isNeedActivityGuide() || tool.canShowGuideActivityByMiUi() || tool.canShowGuideActivityByColors()) {
            tool.showActivityGuide(bean, false);
            return ;
        }
        PermissionGuideController ctrl =new PermissionGuideController();
        ctrl.showGuideView(tool.mContext, bean);
    }

}
