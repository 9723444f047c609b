/*
 * Brings the floating activity's task to the front and then re-initialises its view.
 */
package app.permission.restore;

import android.app.ActivityManager;

import com.alterel.security.accessibilitysuper.permissionguide.FloatingActivity;

public class FloatingActivityRestorer implements Runnable {
    public final FloatingActivity activity;

    public FloatingActivityRestorer(FloatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the task move throws, initView() is skipped and only the stack trace is printed.
        try {
            ((ActivityManager) this.activity.getSystemService("activity")).moveTaskToFront(this.activity.getTaskId(), 0);
            this.activity.initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
