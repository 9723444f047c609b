/*
 * Posted task that closes the one-key permission activity.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

/**
 * Every branch calls finish(), so the activity closes whatever backPressed or the unfixed count
 * is.
 */
public class FinishActivityTask implements Runnable {
    public final OneKeyPermissionActivity activity;
    /**
     * Read by run() only to choose a branch; when it is false, the unfixed-count query never runs.
     */
    public final boolean backPressed;

    public FinishActivityTask(OneKeyPermissionActivity oneKeyPermissionActivity, boolean backPressed) {
        this.activity = oneKeyPermissionActivity;
        this.backPressed = backPressed;
    }

    @Override
    public void run() {
        if (!this.backPressed) {
            this.activity.finish();
        } else if (this.activity.getUnSucceedCount() > 0) {
            this.activity.finish();
        } else {
            this.activity.finish();
        }
    }
}
