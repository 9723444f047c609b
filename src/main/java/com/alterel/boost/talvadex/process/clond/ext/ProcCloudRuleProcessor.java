/*
 * Evaluates downloaded per-package cloud rules to decide whether each package's process may be
 * ended and whether it should be put under control, reporting each decision through
 * IRuleExcuteCallBack. Callers register detectors and protectors, then call startProcess. With a
 * thread pool, each rule is submitted as a RuleExecuteTask; without one, or on rejection, it runs
 * inline through startProcessSingle. A shared AtomicInteger counts finished rules, and the call
 * that brings it to the batch size fires onProcessEnd and sets mbFinish, which startProcess polls
 * until the batch ends or a wait limit passes.
 */
package com.alterel.boost.talvadex.process.clond.ext;

import android.os.SystemClock;
import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.zalvinex.model.CmObjectList;

import app.power.cloud.rule.RuleExecuteTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class ProcCloudRuleProcessor {
    /**
     * Upper bound on the pool size when the constructor falls back to the processor count.
     */
    public static final int MAX_THREAD_COUNT = 4;
    /**
     * Two minutes, but startProcess waits only half of it, 60000 ms.
     */
    public static final long WAIT_TIME_OUT_MS = 120 * 1000;
    /**
     * 规则执行回调接口
     */
    public interface IRuleExcuteCallBack {
        public void onProcessStart(); // 开始执行规则检测

        public void onProgress(CmPackageRule pkgRule, ProcCloudRuleDefine.RuleResult result);

        public void onProcessEnd(); // 执行规则检测完成
    }

    /**
     * Passed to ProcCloudRuleUtil.matchRuleGroupList. startProcess ends the batch at once when
     * this list is empty.
     */
    public final List<ProcCloudRuleDefine.IProcCloudRuleDetector> mlistDetectors = new ArrayList<ProcCloudRuleDefine.IProcCloudRuleDetector>();
    /**
     * 应用保护器，在pcode==4时检测
     */
    public final List<ProcCloudRuleDefine.IAppProtector> mlistAppProtectors = new ArrayList<ProcCloudRuleDefine.IAppProtector>();
    public ExecutorService mThreadPool = null;
    public boolean mbAsync = false;
    /**
     * volatile because the thread finishing the last rule writes it while startProcess polls it
     * from another thread.
     */
    public volatile boolean mbFinish = false;
    /**
     * Counts rules finished in the current batch. startProcess resets it to 0 before any rule is
     * dispatched.
     */
    public final AtomicInteger mCurProcCount = new AtomicInteger(0);
    public boolean mbSupportCtrlRule = false;

    public ProcCloudRuleProcessor(boolean async, int maxThreadProcess, boolean bSupportCtrlRule) {
        mbAsync = async;
        mbSupportCtrlRule = bSupportCtrlRule;
        if (mbAsync) {
            int maxThreadCount = maxThreadProcess;
            // A non-positive maxThreadProcess falls back to the CPU count capped at
            // MAX_THREAD_COUNT, so 8 cores give 4 and 2 cores give 2. A positive value is used as
            // given, without the cap. When async is false no pool is made, and rules run on the
            // caller's thread.
            if (maxThreadCount <= 0) {
                maxThreadCount = Runtime.getRuntime().availableProcessors();
                if(maxThreadCount <= 0 || maxThreadCount > MAX_THREAD_COUNT) {
                    maxThreadCount = MAX_THREAD_COUNT;
                }
            }
            mThreadPool = Executors.newFixedThreadPool(maxThreadCount);
        }
    }

    /**
     * Evaluates one package rule, then counts it toward nCount, which must be the batch size
     * passed by every call in the batch. A null rule is reported with a null result but is still
     * counted, so the end callback can still fire.
     */
    public final void startProcessSingle(CmPackageRule pkgRule, IRuleExcuteCallBack cb, int nCount) {
        if (null == pkgRule) {
            if (null != cb) {
                cb.onProgress(pkgRule, null);
            }
        } else {
            ProcCloudRuleParser ruleParser = new ProcCloudRuleParser(pkgRule);
            ProcCloudRuleDefine.RuleResult ruleResult = new ProcCloudRuleDefine.RuleResult();
            ruleResult.mstrPkgNameMd5 = ruleParser.mstrPkgNameMd5;
            ruleResult.mnPCode = ruleParser.mnPCode;
            ruleResult.mnAppType = ruleParser.mnAppType;
            ruleResult.mbRuleValid = ruleParser.mbRuleValid;
            // Step 1 sets mbResult. Process rule groups, if present, decide it by matching. With
            // no groups, a pcode other than 4 means the process may simply be ended. With pcode 4,
            // the protectors are asked instead. An invalid rule skips every check but is still
            // reported.
            if (ruleResult.mbRuleValid) {
                if (null != ruleParser.mlistProcessRuleGroups
                        && ruleParser.mlistProcessRuleGroups.size() > 0) {
                    // 1.检测是否需要结束进程
                    ruleResult.mbResult = ProcCloudRuleUtil.matchRuleGroupList(mlistDetectors,
                            ruleParser.mlistProcessRuleGroups, ruleResult, false);
                } else if (4 != ruleResult.mnPCode) {
                    // 无匹配规则并且是可结束进程，无需进行详细的规则检测
                    ruleResult.mbResult = true;
                } else {
                    // 云配置不允许结束进程，但扩展包可能
                    ruleResult.mbProtect = ProcCloudRuleUtil.isProtectAfterCloudRule(
                            mlistAppProtectors, ruleResult);
                    // Protection overrides cloud pcode 4: the result becomes true and pcode
                    // becomes 1, which also lets the control check below run.
                    if (ruleResult.mbProtect) {
                        // 检测结果不允许结束进程,强制为清理
                        ruleResult.mbResult = true;
                        ruleResult.mnPCode = 1;
                    }
                }
                // Step 2 runs only when control rules are supported and pcode is not 4. A pcode of
                // 4 left by the group match in step 1 skips it.
                if (mbSupportCtrlRule) {
                    if (4 != ruleResult.mnPCode) {
                        // 2.检测是否需要管控
                        boolean bRet = ProcCloudRuleUtil.matchRuleGroupList(mlistDetectors,
                                ruleParser.mlistCtrlRuleGroups, ruleResult, true) && !ruleResult.mbResult;
                        // bRet called matchRuleGroupList before testing !mbResult, so control
                        // groups are matched even after step 1 gave true. Control is marked only
                        // for packages not already set to be ended: mbResult false plus a control
                        // match gives true with pcode 5.
                        if (bRet) {
                            // 附加标示需要管控状态
                            ruleResult.mbResult = true;
                            ruleResult.mnPCode = 5;
                        }
                    }
                }
            }

            if (null != cb) {
                cb.onProgress(pkgRule, ruleResult);
            }
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "startProcessSingleRule:" + ruleResult.mbResult + ", protect:" + ruleResult.mbProtect + ", apptype:"
                        + ruleResult.mnAppType + ", pcode:" + ruleResult.mnPCode + ", support_ctrl_rule:"
                        + mbSupportCtrlRule + "," + pkgRule.getInnerJSONObject().toString());
            }
        }

        // Only the increment that reaches nCount sees equality, even across pool threads, so
        // onProcessEnd fires once per batch. It fires on whichever thread finished last.
        if (mCurProcCount.incrementAndGet() == nCount) {
            if (null != cb) {
                cb.onProcessEnd();
            }
            mbFinish = true;
        }
    }

    public void addDetector(ProcCloudRuleDefine.IProcCloudRuleDetector detector) {
        if (null != detector) {
            mlistDetectors.add(detector);
        }
    }

    public void addProtector(ProcCloudRuleDefine.IAppProtector protector) {
        if (null != protector) {
            mlistAppProtectors.add(protector);
        }
    }

    /**
     * 执行检测规则
     * 
     * @param models - 包规则列表
     * @param cb - 回调
     */
    public void startProcess(CmObjectList<CmPackageRule> models, IRuleExcuteCallBack cb) {
        // onProcessStart always comes first. An empty batch, or one with no detectors, is then
        // closed at once with onProcessEnd.
        if (null != cb) {
            cb.onProcessStart();
        }
        // 无需检测的数据直接回掉
        if (null == models || models.size() <= 0 || mlistDetectors.size() <= 0) {
            // 结束
            if (null != cb) {
                cb.onProcessEnd();
            }
            return;
        }
        final int nCount = models.size();
        // Both are reset before the first dispatch, because pool threads may begin counting
        // immediately.
        mbFinish = false;
        mCurProcCount.set(0);
        boolean bHasThread = false;
        for (final CmPackageRule model : models) {
            boolean bSuccess = false;
            // Each rule runs inline if there is no pool or the pool rejects it, so one batch can
            // mix pooled and inline rules.
            if (null != mThreadPool) {
                try {
                    mThreadPool.submit(new RuleExecuteTask(this, model, cb, nCount));
                    bHasThread = true;
                    bSuccess = true;
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }
            }
            if (!bSuccess) {
                startProcessSingle(model, cb, nCount);
            }
        }
        // Waits only if at least one rule went to the pool; an all-inline batch has already
        // finished here.
        if (bHasThread) {
            // 阻塞等待 处理完成
            final long timeStart = WAIT_TIME_OUT_MS >> 1;
            long timeout = 0;
            long SLEEP_T = 100;
            while (!mbFinish && timeout < timeStart) {
                SystemClock.sleep(SLEEP_T);
                timeout += SLEEP_T;
            }
        }
    }
}
