/*
 * Runnable that looks up the notification tool service by its ARouter path and, if one is found,
 * starts and then updates the tool. Any exception from the lookup, the cast or either call is
 * caught and printed, so the thread running it carries on.
 */
package app.home.list;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.interfaces.INotificationToolService;

public class NotificationServiceTask implements Runnable {

    public final MainFragment fragment;

    public NotificationServiceTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            INotificationToolService service = (INotificationToolService) ARouter.getInstance().build("/notification/INotificationToolService").navigation();
            if (service != null) {
                service.startNotificationTool();
                service.updateNotificationTool();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
