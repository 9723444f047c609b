package ad.download.dialog.install;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.download3.DownloadManager;

/** Installs a downloaded ad app, starts intents and clears an app's download notification. */
public final class DownloadHelper {
    public static void installApk(Context context, String fileName, String apkId) {
        DownloadManager.installApk(context, fileName, apkId, null, (byte) 3, (byte) 0);
    }

    public static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The notification of an app's download has the id of the app's id. */
    public static void clearNotification(Context context, String apkId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && apkId != null) {
            manager.cancel(apkId.hashCode());
        }
    }
}
