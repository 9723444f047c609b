package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

/**
 * Every branch calls finish(), so the activity closes whatever checkResult or the unfixed count
 * is.
 */
public class FinishActivityTask implements Runnable {
    public final OneKeyPermissionActivity activity;
    public final boolean checkResult;

    public FinishActivityTask(OneKeyPermissionActivity oneKeyPermissionActivity, boolean z) {
        this.activity = oneKeyPermissionActivity;
        this.checkResult = z;
    }

    @Override
    public void run() {
        if (!this.checkResult) {
            this.activity.finish();
        } else if (this.activity.getUnSucceedCount() > 0) {
            this.activity.finish();
        } else {
            this.activity.finish();
        }
    }
}
