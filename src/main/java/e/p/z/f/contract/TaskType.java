/*
 * Individual checks; scanners ask RiskScanManager for a task by these values, and BROWSER_SPECIAL
 * also needs a bean.
 */
package e.p.z.f.contract;

import java.io.Serializable;

/**
 * 检测项
 */
public enum TaskType implements Serializable {
    CLIPBOARD,
    PHONE_LOCK,
    DEFAULT_BROWSER_HISTORY,
    SMS_DETECT,
    PERMISSION_SMS,
    PERMISSION_STORAGE,
    INTRUSION_PREVENTION,
    PRIVACY_PHOTO,
    BROWSER_SPECIAL
}
