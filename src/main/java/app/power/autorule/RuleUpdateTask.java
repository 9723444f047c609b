/*
 * Runnable that starts one automatic rule pass from scanned models. It logs the start with the
 * scan type and calls onRuleUpdate with the models, the scan type as procCtrl, true for the
 * screen-off flag and the trigger's callback.
 */
package app.power.autorule;

import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.sceneengine.autorule.IAutoRule;

import java.util.List;

/**
 * 规则更新task：亮屏时不处理，否则将扫描结果交给规则管理器
 */
public class RuleUpdateTask implements Runnable {
    public final AutoRuleScanCallback outer;
    public final List models;

    public RuleUpdateTask(AutoRuleScanCallback scanType, List models){
        this.outer = scanType;
        this.models = models;
    }
    @Override
    public void run() {
        // The screen state is read when the task runs, not when it was posted, so a screen turned
        // on meanwhile cancels the pass.
        if (outer.trigger.mbScreenOn){
            if (ProcCloudDefine.DEBUG){
                Log.d("cm_power_cloud__trigger", "stop rule update, screen on");
            }
            return;
        }
        outer.trigger.mIAutoProcDependency.recordLog("power", "auto process start, " + outer.scanType);
		final IAutoRule.IAutoRuleManager autoRuleManager = outer.trigger.mIAutoRuleManager;
		autoRuleManager.onRuleUpdate(models, outer.scanType, true, outer.trigger.miCallBack);
    }

}
