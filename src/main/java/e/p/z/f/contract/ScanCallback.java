package e.p.z.f.contract;

import java.util.ArrayList;

/**
 * Receives one scanner's result list, which may be empty when no task needs attention.
 */
public interface ScanCallback {
    /**
     * 返回一组任务扫描结果
     *
     * @param risk 任务所属的风险类型
     * @param foundTasks 该组任务扫描结果(仅返回存在风险的结果)
     */
    void onScanFinished(RiskLevel risk, ArrayList<SecurityTask> foundTasks);
}
