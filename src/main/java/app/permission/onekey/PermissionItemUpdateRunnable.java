/*
 * Runnable that calls updatePermissionItem on the callback's activity for the rule bean's type,
 * always passing false; the type is read when the runnable runs, not when it is built.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;

public class PermissionItemUpdateRunnable implements Runnable {
    public final OneKeyFixCallback owner;
    public final PermissionRuleBean ruleBean;

    public PermissionItemUpdateRunnable(OneKeyFixCallback owner,PermissionRuleBean ruleBean) {
        this.owner=owner;
        this.ruleBean=ruleBean;
    }

    @Override
    public void run() {
        owner.activity.updatePermissionItem(ruleBean.getType(), false);
    }


}
