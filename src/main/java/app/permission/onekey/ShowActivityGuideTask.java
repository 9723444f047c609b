/*
 * Shows the activity guide with a null first argument and false, whereas GuideDisplayTask passes
 * true.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class ShowActivityGuideTask implements Runnable {
    public final OneKeyPermissionActivity activity;

    public ShowActivityGuideTask(OneKeyPermissionActivity oneKeyPermissionActivity) {
        this.activity = oneKeyPermissionActivity;
    }

    @Override
    public void run() {
        this.activity.showActivityGuide(null, false);
    }
}
