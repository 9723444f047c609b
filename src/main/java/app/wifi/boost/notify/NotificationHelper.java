package app.wifi.boost.notify;

import android.app.NotificationManager;

import java.util.ArrayList;

public class NotificationHelper {

    public NotificationManager notificationManager = null;

    public ArrayList<Integer> shownIds = null;

    public static NotificationHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Cancels the notification, forgets the id, then calls ServiceProxy.setServiceStatus, all under the singleton's
     * lock. Any exception, including unset fields, is swallowed and skips the remaining steps.
     */
    public void cancelNotification(int id) {
        synchronized (Holder.INSTANCE) {
            try {
                notificationManager.cancel(id);

                if (shownIds.contains(id)) {
                    // Boxed so ArrayList removes by value rather than by index.
                    shownIds.remove(Integer.valueOf(id));
                }

                app.ipc.ServiceProxy.setServiceStatus(id);
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Holder class is loaded on the first getInstance call, so the instance is created once on
     * first use.
     */
    private static class Holder {
        public static final NotificationHelper INSTANCE = new NotificationHelper();
    }
}
