package app.core.state.check;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.special.base.application.BaseApplication;

/**
 * Whether the weather notification may show: the app's notifications are on (primary), or the
 * permanent weather channel is (secondary).
 */
public class FeatureState {

    public static boolean isPrimaryEnabled() {
        return NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled();
    }

    public static boolean isSecondaryEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel("the_weather_permanent");
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
