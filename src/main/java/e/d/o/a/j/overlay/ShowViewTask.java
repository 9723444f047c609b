/*
 * Adds the check view to its window manager with its window params, unless it is already shown,
 * and hides it instead if it has been destroyed. It runs under the view's monitor, like the hide
 * task.
 */
package e.d.o.a.j.overlay;

import com.alterel.security.accessibilitysuper.ui.widget.CheckFloatWindowPermissionView;
import com.alterel.security.accessibilitysuper.util.LogUtils;

public class ShowViewTask implements Runnable {
    public final CheckFloatWindowPermissionView checkView;

    public ShowViewTask(CheckFloatWindowPermissionView checkView) {
        this.checkView = checkView;
    }

    @Override
    public void run() {
        synchronized (checkView) {
            // A destroyed view is hidden instead of being shown
            if (checkView.mIsDestroy) {
                checkView.hide();
                return;
            }
            // The shown flag keeps a second run from adding the same view twice.
            if (checkView.mIsShown) {
                return;
            }
            // The flag is set before adding, so it stays set even if the add fails and its
            // exception is only printed.
            checkView.mIsShown = true;
            try {
                checkView.mWindowManager.addView(checkView, checkView.mWinParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e(checkView.TAG, "=======================================show");
        }
    }
}
