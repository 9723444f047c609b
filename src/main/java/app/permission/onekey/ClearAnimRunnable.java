/*
 * Stops the guide window's animation through its helper, if one exists.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

public class ClearAnimRunnable implements Runnable {
    public final PermissionGuideWindow window;

    public ClearAnimRunnable(PermissionGuideWindow permissionGuideWindow) {
        this.window = permissionGuideWindow;
    }

    @Override
    public void run() {
        // The helper may not exist yet, so a null check guards the clear.
        if (this.window.mAnimHelper != null) {
            this.window.mAnimHelper.clear();
        }
    }
}
