package ad.download.dialog.notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.List;

/** The notifications of ad app downloads (channel ad_download): one per app, and their group. */
public final class NotificationBuilder {
    public static final String CHANNEL = "ad_download";
    public static final String GROUP = "ad_downloads";

    public static Notification build(Context context, String msg, int total, String apkId) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(msg)
                .setProgress(100, total, false)
                .setGroup(GROUP)
                .build();
    }

    public static Notification buildGroup(Context context, int id, List<String> apkIds) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(String.valueOf(apkIds.size()))
                .setGroup(GROUP)
                .setGroupSummary(true)
                .build();
    }
}
