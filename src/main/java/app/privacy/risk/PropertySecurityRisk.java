/*
 * Scanner for the PROPERTY_SECURITY_RISK level. It passes the latch and callback to the
 * TaskScanner constructor, then sets an empty task-type array and the level.
 */
package app.privacy.risk;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.TaskScanner;
import e.p.z.f.contract.TaskType;

import java.util.concurrent.CountDownLatch;

/**
 * 财产安全风险
 */
public class PropertySecurityRisk extends TaskScanner {
    public PropertySecurityRisk(CountDownLatch countDownLatch, ScanCallback scanCallback, Object... objects) {
        super(countDownLatch, scanCallback);
        taskTypes = new TaskType[]{};
        riskLevel = RiskLevel.PROPERTY_SECURITY_RISK;
    }
}
