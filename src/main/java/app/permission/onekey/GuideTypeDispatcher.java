/*
 * Reads the activity's guide type and need-UI flag and builds the matching screen. Guide types
 * other than 1 and 2 do nothing.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class GuideTypeDispatcher implements Runnable {
    public final OneKeyPermissionActivity activity;

    public GuideTypeDispatcher(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        int guideType = this.activity.mViewGuideType;
        // Type 2 always ends in the auto guide view; with mNeedUI 0, a blank white view is set as
        // content first. Type 1 with a non-zero mNeedUI shows the manual guide. Otherwise it sets
        // the blank view and starts opening permissions directly.
        if (guideType != 1) {
            if (guideType != 2) {
                return;
            }
            if (this.activity.mNeedUI == 0) {
                this.activity.setContentView(this.activity.createEmptyWhiteView(this.activity.getApplicationContext()));
            }
            this.activity.showAutoGuideView();
        } else if (this.activity.mNeedUI != 0) {
            this.activity.showManuallyGuideView();
        } else {
            this.activity.setContentView(this.activity.createEmptyWhiteView(this.activity.getApplicationContext()));
            this.activity.startOpenPermission();
        }
    }
}
