package com.special.connector.interfaces;

import android.app.Service;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The notification module's service, at ARouter path /notification/INotificationToolService
 * (app.notification.NotificationToolService): the permanent weather notification with its tool
 * buttons, and the local weather notifications.
 */
public interface INotificationToolService extends IProvider {

    void scheduleWeatherNotify();

    void handleExtras(Bundle bundle);

    /** A tool button of the permanent notification was tapped; the bundle holds extra_tool_id. */
    void handleClick(Bundle bundle);

    /** The PermanentService that shows the notification in the foreground. */
    void attachService(Service service);

    void resumeRefresh();

    boolean isNotificationEnabled();

    /** Starts the service that shows the permanent notification. */
    void startNotificationTool();

    /** Shows the latest weather in the permanent notification. */
    void updateNotificationTool();

    /** Starts the notification and shows the weather that was just loaded. */
    void open();
}
