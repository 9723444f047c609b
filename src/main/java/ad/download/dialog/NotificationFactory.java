/*
 * Static helpers that take the application context from BaseApplication.getContext and pass
 * through to NotificationBuilder. build takes a single apk's message and total; buildGroup takes a
 * group id and a list of ids.
 */
package ad.download.dialog;

import android.app.Notification;
import android.content.Context;

import com.special.base.application.BaseApplication;

import java.util.List;

import ad.download.dialog.notification.NotificationBuilder;

public class NotificationFactory {

    public static Notification createNotification(String msg, int total, String apkId) {
        Context context = BaseApplication.getContext();
        return NotificationBuilder.build(context, msg, total, apkId);
    }

    public static Notification createGroupNotification(int id,List<String> ids){
        Context context = BaseApplication.getContext();
        return NotificationBuilder.buildGroup(context, id, ids);
    }
}
