/*
 * Builds a new PermissionGuideController on each run and shows its guide view over the facade
 * activity, passing null as the second argument; nothing is kept between runs.
 */
package accessibility.facade.tasks;

import com.alterel.security.accessibilitysuper.accessibilityopen.AccessibilityFacadeActivity;
import com.alterel.security.accessibilitysuper.controller.PermissionGuideController;

public class ShowGuideRunnable implements Runnable{
    public final AccessibilityFacadeActivity activity;
    public ShowGuideRunnable(AccessibilityFacadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PermissionGuideController controller = new PermissionGuideController();
        controller.showGuideView(activity,null);
    }
}
