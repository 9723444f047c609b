/*
 * Scanner for the PRIVATE_INFO_LEAKAGE_RISK level; after the TaskScanner constructor takes the
 * latch and callback, it sets an empty task-type array and fixes the level.
 */
package app.privacy.risk;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.TaskScanner;
import e.p.z.f.contract.TaskType;

import java.util.concurrent.CountDownLatch;

public class PrivateInfoLeakageRisk extends TaskScanner {

    public PrivateInfoLeakageRisk(CountDownLatch countDownLatch, ScanCallback scanCallback) {
        super(countDownLatch, scanCallback);
        taskTypes = new TaskType[]{};
        riskLevel = RiskLevel.PRIVATE_INFO_LEAKAGE_RISK;
    }
}
