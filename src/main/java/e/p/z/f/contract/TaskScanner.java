/*
 * Runs a group of checks on a worker thread and reports the ones that find a risk. run asks
 * RiskScanManager for a task for each TaskType and for each browser bean, and keeps those whose
 * needsAttention returns true. It then hands the list to the ScanCallback under riskLevel and
 * counts down the shared latch, so whoever waits on it knows this group is done. Only run reads
 * riskLevel, taskTypes and browserTasks, so they must be set before the scanner starts.
 */
package e.p.z.f.contract;

import android.content.Context;

import com.special.privacysecurity.task.bean.BrowserSpecialTaskBean;

import privacy.scan.RiskScanManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 扫描工具的骨架类
 */
public abstract class TaskScanner implements Runnable {
    public CountDownLatch latch;
    public RiskLevel riskLevel;
    public TaskType[] taskTypes;
    public ArrayList<BrowserSpecialTaskBean> browserTasks;
    public ScanCallback callback;
    public ArrayList<SecurityTask> results;
    public Context context;

    /**
     * 构造方法
     *
     * @param latch 用于执行多线程控制
     * @param callback 扫描结果回调
     * @param params 第一个参数为 Context
     */
    public TaskScanner(CountDownLatch latch, ScanCallback callback, Object... params) {
        this.latch = latch;
        this.callback = callback;
        // Only the first extra argument is used, and it must be a Context or the cast throws
        // ClassCastException; with no arguments, context stays null.
        if (params != null && params.length > 0) this.context = (Context)params[0];
        results = new ArrayList<>();
    }

    /**
     * 执行扫描任务
     */
    @Override
    public void run() {
        if (taskTypes != null) {
            for (TaskType type : taskTypes) {
                SecurityTask task = RiskScanManager.getTask(type, context);
                if (task != null)
                    if (task.needsAttention(context)) {
                        results.add(RiskScanManager.getTask(type, context));
                    }
            }
        }

        if (browserTasks != null) {
            for (BrowserSpecialTaskBean bean : browserTasks) {
                SecurityTask task = RiskScanManager.getTask(TaskType.BROWSER_SPECIAL, context, bean);
                if (task != null) {
                    if(task.needsAttention(context)){
                        results.add(RiskScanManager.getTask(TaskType.BROWSER_SPECIAL, context, bean));
                    }
                }
            }
        }

        if (results.size() == 0) {
            RiskLevel level = this.riskLevel;
            if (level == null) {
                level = RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK;
            }
        }

        // With riskLevel null no result is delivered, but the latch is still counted down.
        if (callback != null && riskLevel != null)
            callback.onScanFinished(riskLevel, results);

        if (latch != null) {
            latch.countDown();
        }
    }
}
