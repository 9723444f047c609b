/*
 * Shows either the activity-based guide or a guide view from a new PermissionGuideController,
 * chosen by the activity's isNeedActivityGuide().
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.controller.PermissionGuideController;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class GuideDisplayTask implements Runnable {
    public final OneKeyPermissionActivity activity;

    public GuideDisplayTask(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        if (this.activity.isNeedActivityGuide()) {
            // Both paths pass null as the first argument, and the activity guide is given true
            // here.
            this.activity.showActivityGuide(null, true);
        } else {
            new PermissionGuideController().showGuideView(this.activity, null);
        }
    }
}
