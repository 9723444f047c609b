/*
 * Opens the settings page for one permission rule through the bean, then jumps a second time to
 * the float window permission page only when the fix type is 1 or 11, isMiuiV8 holds, and the
 * helper says the bean's intent needs a second jump.
 */
package permission.onekey;

import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.FixPermissionTool;
import com.alterel.security.accessibilitysuper.util.FloatWindowsPermissionHelper;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

public class PermissionJumpRunnable implements Runnable {

    private final FixPermissionTool tool;

    private final PermissionRuleBean bean;

    public PermissionJumpRunnable(FixPermissionTool tool, PermissionRuleBean bean) {
        this.tool = tool;
        this.bean = bean;
    }

    @Override
    public void run() {
        bean.jumpToPermissionPage(tool.mContext);
        // All three conditions must hold; with fix type 5, for example, no second jump happens on
        // any device.
        if ((tool.mFixType == 1
                || tool.mFixType == 11)
                && PhoneModelUtils.isMiuiV8()
                && FloatWindowsPermissionHelper.checkNeedToJumpSecondTimes(tool.mContext, bean.getIntentBean())) {
            FloatWindowsPermissionHelper.jumpToMIUIV8FloatWindowPermissionPage(tool.mContext, bean.getIntentBean());
        }
    }

}
