/*
 * Brings the floating activity's task to the foreground with ActivityManager.moveTaskToFront, then
 * rebuilds its views with initView. Any exception, such as one from lacking the permission to
 * reorder tasks, is printed and swallowed.
 */
package accessibility.facade.tasks;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.security.accessibilitysuper.permissionguide.FloatingActivity;

public class FixToastRunnable implements Runnable{
    public final FloatingActivity activity;

    public FixToastRunnable(FloatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            /** 把当前的Activity切换到前台,并且重新初始化界面 */
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(activity.getTaskId(), 0);
            activity.initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
