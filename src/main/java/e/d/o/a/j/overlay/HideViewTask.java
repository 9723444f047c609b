/*
 * Removes the check view from its window manager if it is marked shown, clearing the flag first; a
 * removal failure is printed and ignored.
 */
package e.d.o.a.j.overlay;

import com.alterel.security.accessibilitysuper.ui.widget.CheckFloatWindowPermissionView;
import com.alterel.security.accessibilitysuper.util.LogUtils;

public class HideViewTask implements Runnable {
    public final CheckFloatWindowPermissionView checkView;

    public HideViewTask(CheckFloatWindowPermissionView checkView) {
        this.checkView = checkView;
    }

    @Override
    public void run() {
        // Locking on the view serializes this task with the show and check tasks, so the shown
        // flag and the window stay consistent.
        synchronized (checkView) {
            if (!checkView.mIsShown) {
                return;
            }
            checkView.mIsShown = false;
            try {
                checkView.mWindowManager.removeView(checkView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e(checkView.TAG, "=======================================hide");
        }
    }
}
