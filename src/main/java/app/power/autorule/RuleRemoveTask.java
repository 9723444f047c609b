/*
 * Runnable that calls onRuleRemove on the trigger's rule manager with the package name given at
 * construction.
 */
package app.power.autorule;

import com.alterel.boost.sceneengine.autorule.AutoRuleTrigger;

/**
 * 移除指定包名的规则
 */
public class RuleRemoveTask implements Runnable {
    public final AutoRuleTrigger outer;
    public final String pkgName;

    public RuleRemoveTask(AutoRuleTrigger outer, String pkgName){
        this.outer = outer;
        this.pkgName = pkgName;
    }
    @Override
    public void run() {
        outer.mIAutoRuleManager.onRuleRemove(pkgName);
    }

}
