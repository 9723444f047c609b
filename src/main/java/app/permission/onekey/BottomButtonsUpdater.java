package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

/**
 * Shows the bottom bar, then picks one button for it. VISIBLE is 0 and GONE is 8.
 */
public class BottomButtonsUpdater implements Runnable {
    public final OneKeyPermissionActivity activity;

    public BottomButtonsUpdater(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        this.activity.mBottomButtons.setVisibility(0);
        // With no unfixed permissions left, the Done layout replaces the manual-fix button;
        // otherwise the reverse.
        if (this.activity.getUnSucceedCount() == 0) {
            this.activity.mOneKeyManualBtn.setVisibility(8);
            this.activity.mDoneLayout.setVisibility(0);
            return;
        }
        this.activity.mOneKeyManualBtn.setVisibility(0);
        this.activity.mDoneLayout.setVisibility(8);
    }
}
