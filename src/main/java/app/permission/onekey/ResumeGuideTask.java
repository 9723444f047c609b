/*
 * Task that restarts the guide with the stored restart type. It does so only if the activity is
 * paused but not stopped, and neither the uncertain dialog nor the unchecked confirmation is
 * active.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class ResumeGuideTask implements Runnable {
    public final OneKeyPermissionActivity activity;
    public final int restartType;

    public ResumeGuideTask(OneKeyPermissionActivity oneKeyPermissionActivity, int restartType) {
        this.activity = oneKeyPermissionActivity;
        this.restartType = restartType;
    }

    @Override
    public void run() {
        // All four flags are read when the task runs, not when it is posted.
        if (this.activity.mIsOnPause && !this.activity.mIsOnStop && !this.activity.mUnCertainDialogShow && !this.activity.mConfirmUnCheck) {
            this.activity.doOnReStar(this.restartType);
        }
    }
}
