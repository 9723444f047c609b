/*
 * Drives the auto-rule module from screen and uninstall events through one process-wide instance.
 * init() must run first: it stores the dependency and callback, builds the AutoRuleManager, starts
 * a dedicated handler thread and loads interval and delay from the dependency; until then the
 * screen and uninstall entry points return early because mHandler is null. onScreenOff schedules
 * mTriggerRunnable on that thread after the delay, throttled by the minimum interval, while
 * onScreenOn cancels a pending run and posts a network-policy clear. onAutoProcess clears manager
 * data, may reset control rules, then hands a scan callback to the dependency.
 */
package com.alterel.boost.sceneengine.autorule;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import app.power.autorule.AutoRuleManager;
import app.power.autorule.NetworkPolicyClearTask;
import app.power.autorule.RuleRemoveTask;
import app.power.autorule.AutoRuleScanCallback;
import app.power.autorule.ScreenOffTriggerTask;

/**
 * auto_rule 模块的外部逻辑入口
 * 
 */
public class AutoRuleTrigger {
    /**
     * Seconds; updateCloudCfg multiplies by 1000, so 30 becomes 30000 ms, the same value
     * mlDelayTimeMS starts with.
     */
    public static final int DEFAULT_TRIGGER_DELAY_TIME_S = 30;
    /**
     * Seconds; 0 gives mlIntervalTimeMS of 0, so onScreenOff only skips a call landing in the same
     * elapsed millisecond as the last accepted one.
     */
    public static final int DEFAULT_TRIGGER_INTERVAL_TIME_S = 0;
    /**
     * volatile makes the double-checked locking in getInst publish a fully constructed instance to
     * other threads.
     */
    public static volatile AutoRuleTrigger gs_Inst;
    /** 唯一的Context,在init()中初始化 */
    public Context mContext = null;
    public HandlerThread mHandlerThread = null;
    public Handler mHandler = null;

    /**
     * Elapsed-realtime stamp of the last accepted screen-off; starts at 0, so the first call
     * passes the throttle unless the interval exceeds uptime.
     */
    public long mlTriggerElapsedRealtimeMS = 0;
    public long mlIntervalTimeMS = 0;
    public long mlDelayTimeMS = 30000L;

    public boolean mbInit = false;
    public boolean mbScreenOn = false;

    public IAutoRule.IAutoProcDependency mIAutoProcDependency;
    /** 提供给autoscan的更新接口 */
    public IAutoRule.IAutoRuleUpdateCallBack miCallBack = null;

    /** 操纵策略的核心 */
    public IAutoRule.IAutoRuleManager mIAutoRuleManager = null;
    /**
     * One shared instance is both posted and removed, which is what lets removeCallbacks in
     * onScreenOn cancel a pending screen-off run.
     */
    public Runnable mTriggerRunnable = new ScreenOffTriggerTask(this);

    public static final AutoRuleTrigger getInst() {
        if (null == gs_Inst) {
            synchronized (AutoRuleTrigger.class) {
                if (null == gs_Inst) {
                    gs_Inst = new AutoRuleTrigger();
                }
            }
        }
        return gs_Inst;
    }

    /**
     * Clears data, then for modes without CTRL_UPDATE resets control rules, and only then starts a
     * scan; mode 0 stops after the reset, and a missing dependency stops before the scan.
     */
    public final void onAutoProcess(int processMode) {
        // 1.release cloud and ctrl data.
        mIAutoRuleManager.onDataClear();
        // 1.1 all risky proc list are deemed as not blocked, so set up it as
        // zero
        if (!IAutoRule.PROCESS_DEFINE.canCtrlUpdate(processMode)) {
            // With AUTO_PROCESS_MODE (13, bit 2 clear) this sends CTRL_UPDATE with a null list and
            // badd false; AUTO_CTRL_MODE (3) skips it.
            mIAutoRuleManager.onRuleUpdate(null,
                    IAutoRule.PROCESS_DEFINE.CTRL_UPDATE, false,
                    null);
        }
        // 1.2 nothing more to do without any process mode.
        if (processMode == 0) {
            return;
        }
        // 1.3 check input param.
        if (null == mIAutoProcDependency) {
            return;
        }

        // 2.start a scan task in background.
        mIAutoProcDependency
                .autoScan(new AutoRuleScanCallback(this, processMode));
    }

    public final void updateCloudCfg() {
        if (null == mIAutoProcDependency) {
            return;
        }

        // The getters return long seconds, so the product is computed in long; with defaults,
        // interval 0 ms and delay 30000 ms.
        mlIntervalTimeMS = mIAutoProcDependency
                .getAutoProcessMinIntervalTimeS(DEFAULT_TRIGGER_INTERVAL_TIME_S) * 1000;
        mlDelayTimeMS = mIAutoProcDependency
                .getAutoProcessTriggerDelayTimeS(DEFAULT_TRIGGER_DELAY_TIME_S) * 1000;
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__trigger", "updateCloudCfg"
                    + ", interval:" + mlIntervalTimeMS
                    + ", delay:" + mlDelayTimeMS);
        }
    }

    public IAutoRule.IAutoRuleManager getIAutoRuleManager() {
        return mIAutoRuleManager;
    }

    /**
     * 必须调用，使用autorule模块
     */
    synchronized public void init(IAutoRule.IAutoProcDependency iAutoProcDependency,
            Context context,
            IAutoRule.IAutoRuleUpdateCallBack iCallBack) {
        // A repeated call after success, or one with a null context or dependency, leaves every
        // field unchanged.
        if (!mbInit && context != null
                && iAutoProcDependency != null) {
            miCallBack = iCallBack;
            mContext = context;
            mIAutoProcDependency = iAutoProcDependency;
            mIAutoRuleManager = new AutoRuleManager(mContext,
                    mIAutoProcDependency);
            mHandlerThread = new HandlerThread("trigger_thread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            // Must follow the mIAutoProcDependency assignment, since updateCloudCfg returns early
            // while it is null.
            updateCloudCfg();
            mbInit = true;
        }
    }

    public boolean isInited() {
        return mbInit;
    }

    /**
     * 调用者调用-screen off
     */
    public void onScreenOff() {
        mbScreenOn = false;
        // Example: interval 60000 ms, last trigger at 100000, now 150000: 50000 <= 60000, so
        // nothing is scheduled and the stamp is not moved.
        if (null == mHandler
                || (SystemClock.elapsedRealtime() - mlTriggerElapsedRealtimeMS) <= mlIntervalTimeMS) {
            return;
        }
        // The stamp is taken when scheduling, not when the task runs, so the interval counts from
        // the screen-off event.
        mlTriggerElapsedRealtimeMS = SystemClock.elapsedRealtime();

        mHandler.postDelayed(mTriggerRunnable, mlDelayTimeMS);
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__trigger",
                    "******* really onTriggerStart*********** delay:"
                            + mlDelayTimeMS);
        }
    }

    /**
     * 调用者调用-screen on / user present.
     */
    public void onScreenOn() {
        mbScreenOn = true;
        if (null == mHandler) {
            return;
        }
        // Cancels only a screen-off run still waiting out its delay; one already running is not
        // stopped.
        mHandler.removeCallbacks(mTriggerRunnable);

        // 在线程中清除联网管控策略
        if (null != mIAutoProcDependency) {
            mHandler.post(new NetworkPolicyClearTask(this));
        }

        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__trigger",
                    "******* onTriggerStop***********");
        }
    }

    /**
     * 调用者调用-卸载时，在线程中移除该包的规则
     */
    public void onUninstall(String pkgName) {
        if (null == mHandler) {
            return;
        }
        // Null and empty names are dropped before any task is queued.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        
        // Rule removal runs on the trigger thread, in order with other posted tasks.
        mHandler.post(new RuleRemoveTask(this, pkgName));
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__trigger",
                    "******* onUninstall***********:" + pkgName);
        }
    }
}
