/*
 * Creates a high-importance notification channel for the given id on Android O (API 26) and later.
 * The display name is chosen from the id.
 */
package weather.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelHelper {

    public static void createChannel(Context context, String channelId) {
        // Before API 26, notification channels do not exist, so nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Only the id "the_weather_tomorrow" gets the tomorrow-forecast name; every other id gets
        // the general app name.
        CharSequence channelName = "the_weather_tomorrow".equals(channelId) ? "明日天气预报" : "暖阳天气";
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
