/*
 * Hides the given permission guide window when run, so the hide can be carried out later from a
 * posted task.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

public class HideWindowRunnable implements Runnable {
    public final PermissionGuideWindow window;

    public HideWindowRunnable(PermissionGuideWindow permissionGuideWindow) {
        this.window = permissionGuideWindow;
    }

    @Override
    public void run() {
        this.window.hide();
    }
}
