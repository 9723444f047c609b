/*
 * Scanner for the INTRUSION risk level; the constructor passes the latch and callback to
 * TaskScanner, then sets an empty task-type array and the level.
 */
package app.privacy.risk;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.TaskScanner;
import e.p.z.f.contract.TaskType;

import java.util.concurrent.CountDownLatch;

public class IntrusionRisk extends TaskScanner {
    public IntrusionRisk(CountDownLatch countDownLatch, ScanCallback scanCallback) {
        super(countDownLatch, scanCallback);
        taskTypes = new TaskType[]{};
        riskLevel = RiskLevel.INTRUSION;
    }
}
