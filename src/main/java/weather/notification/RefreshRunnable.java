/*
 * A Runnable for a PermanentWeatherNotification owner. Each run rechecks whether the permanent
 * notification is enabled; if it is, it refreshes the owner's weather, and otherwise it stops the
 * owner's refresh.
 */
package weather.notification;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * 天气刷新Runnable
 */
public class RefreshRunnable implements Runnable {

    public final PermanentWeatherNotification owner;

    public RefreshRunnable(PermanentWeatherNotification owner) {
        this.owner = owner;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void run() {
        if (!NotificationEnabledChecker.isPermanentNotificationEnabled()) {
            owner.stopRefresh();
        } else {
            PermanentWeatherNotification.refreshWeatherOf(owner);
        }
    }
}
