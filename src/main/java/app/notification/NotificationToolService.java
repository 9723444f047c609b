/*
 * An ARouter-registered INotificationToolService. It delegates to the PermanentWeatherNotification
 * singleton, to WeatherLocalNotifyService scheduling and to ServiceGuard, while init and
 * handleExtras do nothing. open checks the service through ServiceGuard first and then resumes
 * refreshing.
 */
package app.notification;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;
import com.special.base.service.PermanentService;
import com.special.connector.interfaces.INotificationToolService;
import com.special.notification.WeatherLocalNotifyService;

import app.core.notification.weather.util.ServiceGuard;
import weather.notification.NotificationEnabledChecker;
import weather.notification.PermanentWeatherNotification;

/**
 * Callers look this service up by this route path, so the path must stay in step with their
 * lookups.
 */
@Route(path = "/notification/INotificationToolService")
public class NotificationToolService implements INotificationToolService{
    @Override
    public void init(Context context) {

    }

    @Override
    public void scheduleWeatherNotify() {
        WeatherLocalNotifyService.scheduleNextCheck();
    }

    @Override
    public void handleExtras(Bundle bundle) {

    }

    @Override
    public void handleClick(Bundle bundle) {
        PermanentWeatherNotification.getInstance().handleClick(bundle);
    }

    @Override
    public void attachService(Service service) {
        // The passed service must be a PermanentService, or the cast throws ClassCastException.
        PermanentWeatherNotification.getInstance().setService((PermanentService) service);
    }

    @Override
    public void resumeRefresh() {
        PermanentWeatherNotification.getInstance().resumeRefresh();
    }

    @Override
    public boolean isNotificationEnabled() {
        return NotificationEnabledChecker.isPermanentNotificationEnabled();
    }

    @Override
    public void startNotificationTool() {
        ServiceGuard.check(BaseApplication.getContext());
    }

    @Override
    public void updateNotificationTool() {
        // An update is just a refresh resume on the notification singleton.
        resumeRefresh();
    }

    @Override
    public void open() {
        startNotificationTool();
        updateNotificationTool();
    }
}
