/*
 * Runnable that, when the screen turns off, refreshes the trigger's cloud configuration and reads
 * three enable switches from its dependency. It combines those switches into one integer bitmask
 * and hands that mask to onAutoProcess. When the trigger has no dependency, nothing else happens.
 */
package app.power.autorule;

import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.sceneengine.autorule.AutoRuleTrigger;

/**
 * Complete a {@link Runnable} task which will be used by {@link AutoRuleTrigger}.
 */
public class ScreenOffTriggerTask implements Runnable {
    public final AutoRuleTrigger trigger;

    public ScreenOffTriggerTask(AutoRuleTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public void run() {
        // Without a dependency, the task returns here, before the config update and before
        // onAutoProcess.
        if (trigger.mIAutoProcDependency == null) {
            return;
        }

        // The cloud config is refreshed before the switches are read, so the flags below reflect
        // the update.
        trigger.updateCloudCfg();

        boolean bCleanEnable = trigger.mIAutoProcDependency.isEnableScreenOffTriggerClean();
        boolean bScanEnable = trigger.mIAutoProcDependency.isEnableScreenOffTriggerScan();
        boolean bRuleCtrlEnable = trigger.mIAutoProcDependency.isEnableScreenOffTriggerCtrlRule();

        // The mask starts at 0, and each enabled switch ORs in its bits. Only scan gives 1, only
        // rule control gives 3, clean alone gives 13 (0xD), and clean with rule control gives 15.
        int process_ctrl = 0;
        if (bCleanEnable) {
            // TODO extract into constant.
            process_ctrl = 0xD;
        }

        // TODO extract into constant.
        if (bRuleCtrlEnable) {
            process_ctrl = process_ctrl | (1 << 0);
            process_ctrl = process_ctrl | (1 << 1);
        }

        // TODO extract into constant.
        if (bScanEnable) {
            // If clean or rule control is already enabled, bit 0 is already set, so scan adds
            // nothing in those cases.
            process_ctrl = process_ctrl | (1 << 0);
        }

        if(ProcCloudDefine.DEBUG){
            Log.d("cm_power_cloud__trigger", "isScreenOffCleanEnable return " + bCleanEnable
                    + ", isAbnormalConsumePowerEnable return "
                    + bScanEnable + ", isBlackBoxEnable return "
                    + bRuleCtrlEnable + ", process_ctrl:" + process_ctrl);
        }

        // onAutoProcess is called even when the mask is 0, that is, when all three switches are
        // off.
        trigger.onAutoProcess(process_ctrl);
    }
}
