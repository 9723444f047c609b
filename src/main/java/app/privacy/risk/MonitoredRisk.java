/*
 * Scanner for the MONITORED_RISK level; the latch, callback and any extra objects go to
 * TaskScanner, after which the task types are set to an empty array.
 */
package app.privacy.risk;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.TaskScanner;
import e.p.z.f.contract.TaskType;

import java.util.concurrent.CountDownLatch;

/**
 * 应用监控风险
 * 待监控的风险
 */
public class MonitoredRisk extends TaskScanner {
    public MonitoredRisk(CountDownLatch countDownLatch, ScanCallback scanCallback, Object... objects) {
        super(countDownLatch, scanCallback, objects);
        taskTypes = new TaskType[]{};
        riskLevel = RiskLevel.MONITORED_RISK;
    }
}
