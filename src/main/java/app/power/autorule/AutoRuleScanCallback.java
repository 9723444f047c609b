/*
 * Listens to a process scan and, once it finishes with a ProcessResult, posts a RuleUpdateTask
 * carrying the scanned models to the trigger's handler, so the rule pass runs on that handler's
 * thread. Start, progress and pre-finish events are ignored.
 */
package app.power.autorule;

import android.os.Handler;

import com.alterel.boost.talvadex.process.ProcessResult;
import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.alterel.boost.sceneengine.autorule.AutoRuleTrigger;

import java.util.List;

/**
 * 进程扫描回调：扫描结束后投递规则更新任务
 */
public class AutoRuleScanCallback implements BoostScanEngine.IScanEngineCallback {
    public final AutoRuleTrigger trigger;
    /**
     * Passed on as procCtrl to onRuleUpdate, so it selects which actions the pass may take.
     */
    public final int scanType;

    public AutoRuleScanCallback(AutoRuleTrigger trigger, int scanType) {
        this.trigger = trigger;
        this.scanType = scanType;
    }

    @Override
    public void onScanProgress(int scanSourceType, Object result) {
    }

    @Override
    public void onScanStart(int scanSourceType) {
    }

    @Override
    public void onScanFinish(int scanSourceType, Object result) {
        if (result != null && result instanceof ProcessResult){
            ProcessResult processResult = (ProcessResult) result;
            List models = processResult.getData();
            Handler handler = (trigger.mHandler);
            // Without a handler the result is dropped and no rule pass runs.
            if (null != handler){
                handler.post(new RuleUpdateTask(this, models));
            }
        }
    }

    @Override
    public void onScanPreFinish(int scanSourceType, Object result) {
    }
}
