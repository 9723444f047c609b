/*
 * Builds and caches scan tasks and creates one risk scanner per RiskLevel. getTask looks for a
 * browser-special task under its first file path, then for a task under its TaskType. Only when
 * both miss does it construct the task and cache it. createDetector hands each scanner the
 * caller's CountDownLatch and ScanCallback. The two caches are static, unsynchronized HashMaps
 * shared by all callers.
 */
package privacy.scan;

import com.special.privacysecurity.task.bean.BrowserSpecialTaskBean;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskScanner;
import e.p.z.f.contract.TaskType;
import e.p.z.f.impl.BrowserHistoryTask;
import e.p.z.f.impl.BrowserSpecialTask;
import e.p.z.f.impl.ClipboardTask;
import app.privacy.risk.IntrusionRisk;
import app.privacy.risk.MonitoredRisk;
import app.privacy.risk.PrivacyTracesLeakageRisk;
import app.privacy.risk.PrivateInfoLeakageRisk;
import app.privacy.risk.PropertySecurityRisk;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class RiskScanManager {
    /**
     * Holds at most one task per type, for CLIPBOARD and DEFAULT_BROWSER_HISTORY.
     */
    public static HashMap<TaskType, SecurityTask> taskCacheByType = new HashMap<>();
    /**
     * Keyed by the first entry of a BrowserSpecialTaskBean's file paths.
     */
    public static HashMap<String, SecurityTask> taskCacheByPath = new HashMap<>();

    /**
     * Clears only the by-type cache, so browser-special tasks cached by path survive.
     */
    public static void clearCache() {
        taskCacheByType.clear();
    }

    /**
     * The BrowserSpecialTaskBean is expected at objects[1], not objects[0]. A bean anywhere else
     * is ignored.
     */
    public static SecurityTask getTask(TaskType taskType,Object ...objects) {
        // browser-special tasks are cached by their first file path
        if (TaskType.BROWSER_SPECIAL == taskType && objects != null && objects.length > 1 && objects[1] instanceof BrowserSpecialTaskBean) {
            BrowserSpecialTaskBean bean = (BrowserSpecialTaskBean) objects[1];
            if(bean.getFilePaths() != null && taskCacheByPath.get(bean.getFilePaths().get(0)) != null){
                return taskCacheByPath.get(bean.getFilePaths().get(0));
            }
        }
        if (taskCacheByType.get(taskType) != null) {
            return taskCacheByType.get(taskType);
        }
        switch (taskType) {
            case CLIPBOARD:
                taskCacheByType.put(taskType, new ClipboardTask());
                break;
            case DEFAULT_BROWSER_HISTORY:
                taskCacheByType.put(taskType, new BrowserHistoryTask());
                break;
            case BROWSER_SPECIAL:
                // A browser-special task is cached only by path and returned directly. If the bean
                // has null file paths, every call builds a new task. Without a bean, the switch
                // breaks and the method returns null, because nothing was stored under the type.
                if (objects != null && objects.length > 1 && objects[1] instanceof BrowserSpecialTaskBean) {
                    BrowserSpecialTaskBean bean = (BrowserSpecialTaskBean) objects[1];
                    BrowserSpecialTask task = new BrowserSpecialTask(bean);
                    if(bean.getFilePaths() != null){
                        taskCacheByPath.put(bean.getFilePaths().get(0), task);
                    }
                    return task;
                }
                break;
            // Any other TaskType throws IllegalStateException.
            default:
                throw new IllegalStateException("Unexpected value: " + taskType);
        }
        return taskCacheByType.get(taskType);
    }

    /**
     * Returns null for a RiskLevel not listed. Only the privacy-traces and monitored scanners
     * receive the extra objects.
     */
    public static TaskScanner createDetector(RiskLevel riskLevel, ScanCallback callback, CountDownLatch countDownLatch, Object... objects) {
        TaskScanner taskScanner = null;
        switch (riskLevel) {
            case INTRUSION:
                taskScanner = new IntrusionRisk(countDownLatch, callback);
                break;
            case PROPERTY_SECURITY_RISK:
                taskScanner = new PropertySecurityRisk(countDownLatch, callback);
                break;
            case PRIVATE_INFO_LEAKAGE_RISK:
                taskScanner = new PrivateInfoLeakageRisk(countDownLatch, callback);
                break;
            case PRIVACY_TRACES_LEAKAGE_RISK:
                taskScanner = new PrivacyTracesLeakageRisk(countDownLatch, callback, objects);
                break;
            case MONITORED_RISK:
                taskScanner = new MonitoredRisk(countDownLatch, callback, objects);
                break;
        }
        return taskScanner;
    }

}
