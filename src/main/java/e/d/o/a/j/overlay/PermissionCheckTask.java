/*
 * Timer task that re-displays the check view on each tick by hiding then showing it and counting
 * attempts. Once the count equals MAX_CHECK_COUNT, or the view is destroyed, it cancels the timer
 * and hides the view instead.
 */
package e.d.o.a.j.overlay;

import com.alterel.security.accessibilitysuper.ui.widget.CheckFloatWindowPermissionView;
import com.alterel.security.accessibilitysuper.util.LogUtils;

import java.util.TimerTask;

public class PermissionCheckTask extends TimerTask {
    public final CheckFloatWindowPermissionView checkView;

    public PermissionCheckTask(CheckFloatWindowPermissionView checkView) {
        this.checkView = checkView;
    }

    @Override
    public void run() {
        // This limit check runs before taking the lock, while the destroyed check runs under it.
        if (checkView.mCurCheckCount == checkView.MAX_CHECK_COUNT) {
            LogUtils.e(checkView.TAG, "======================check max return");
            checkView.cancelTimer();
            checkView.hide();
            return;
        }
        synchronized (checkView) {
            if (checkView.mIsDestroy) {
                checkView.cancelTimer();
                checkView.hide();
                return;
            }
            // Hide and show run together under the view's monitor, so no other locked task runs
            // between them.
            checkView.hide();
            checkView.show();
            checkView.mCurCheckCount++;
            LogUtils.e(checkView.TAG, "======================check count :" + checkView.mCurCheckCount);
        }
    }
}
