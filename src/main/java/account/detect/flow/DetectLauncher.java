/*
 * Schedules account detection through AutoDetectAlarm, gated by DetectGate; startDetect adds
 * nothing beyond startDetectIfEnabled.
 */
package account.detect.flow;

import com.special.base.application.BaseApplication;

import account.autodetect.AutoDetectAlarm;
import app.modules.config.switches.DetectGate;

/**
 * 账号检测任务调度器。
 */
public class DetectLauncher {
    /** 在总开关开启时安排检测。 */
    public static void startDetectIfEnabled() {
        // With the gate off, nothing is scheduled and the alarm is not touched.
        if (!DetectGate.isEnabled()) {
            return;
        }
        AutoDetectAlarm.getInstance(BaseApplication.getContext()).scheduleDetect();
    }

    public static void startDetect() {
        startDetectIfEnabled();
    }
}
