package app.permission.onekey;

import android.os.Looper;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;
import com.alterel.security.accessibilitysuper.util.AccessibilityUtil;

/**
 * One polling tick. Once accessibility is on, it stops the timer and relaunches the one-key
 * activity. Otherwise polling stops after TIMEOUT_MAX_INTERVAL ticks.
 */
public class AccessibilityCheckTask implements Runnable {
    public final OneKeyPermissionActivity activity;

    public AccessibilityCheckTask(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        if (AccessibilityUtil.isAccessibilitySettingsOn(this.activity.mContext)) {
            this.activity.freeTimeTask();
            Looper.prepare();
            OneKeyPermissionController.startOneKeyPermissionActivity(this.activity.mContext);
            Looper.myLooper().quitSafely();
            // The looper is already asked to quit, so Looper.loop() runs the messages that are due
            // now and then returns to the counter update below.
            Looper.loop();
        }
        this.activity.mTimeoutCounter++;
        // The counter is tested after the increment, so polling stops on the first tick where it
        // exceeds the maximum.
        if (this.activity.mTimeoutCounter > this.activity.TIMEOUT_MAX_INTERVAL) {
            this.activity.freeTimeTask();
        }
    }
}
