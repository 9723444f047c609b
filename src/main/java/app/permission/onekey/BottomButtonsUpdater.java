/*
 * Reveals the one-key activity's bottom button bar and shows either the manual-fix button or the
 * done layout, never both.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

/**
 * Shows the bottom bar, then picks one button for it.
 */
public class BottomButtonsUpdater implements Runnable {
    public final OneKeyPermissionActivity activity;

    public BottomButtonsUpdater(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        this.activity.mBottomButtons.setVisibility(View.VISIBLE);
        // Zero unfixed permissions means nothing is left to fix by hand, so only the done layout
        // is shown. Any positive count shows the manual button instead.
        if (this.activity.getUnSucceedCount() == 0) {
            this.activity.mOneKeyManualBtn.setVisibility(View.GONE);
            this.activity.mDoneLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.mOneKeyManualBtn.setVisibility(View.VISIBLE);
        this.activity.mDoneLayout.setVisibility(View.GONE);
    }
}
