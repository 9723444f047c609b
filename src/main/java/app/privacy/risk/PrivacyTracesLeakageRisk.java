/*
 * Scanner for the PRIVACY_TRACES_LEAKAGE_RISK level, forwarding the latch, callback and extra
 * objects to TaskScanner. Its two task types are default browser history and clipboard, in that
 * order.
 */
package app.privacy.risk;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.TaskScanner;
import e.p.z.f.contract.TaskType;

import java.util.concurrent.CountDownLatch;

/**
 * 隐私痕迹泄漏风险：如剪贴板隐私泄漏风险、浏览器隐私泄漏风险
 */
public class PrivacyTracesLeakageRisk extends TaskScanner {
    public PrivacyTracesLeakageRisk(CountDownLatch countDownLatch, ScanCallback scanCallback, Object... objects) {
        super(countDownLatch, scanCallback, objects);
        taskTypes = new TaskType[]{TaskType.DEFAULT_BROWSER_HISTORY, TaskType.CLIPBOARD};
        riskLevel = RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK;
    }
}
