/*
 * Receives a weather result for WeatherLocalNotifyService. When the service is running, it
 * dispatches every notification whose time window is currently open. It reschedules the next check
 * 600000 ms (10 minutes) ahead when the fetch fails, when the service is not running, or when no
 * window matched.
 */
package app.notification;

import app.evmetor.result.ResultCallback;

import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;
import com.special.notification.WeatherLocalNotifyService;

/**
 * Notification通知中转回调，实际干活的是WeatherLocalNotifyService
 *
 * @see WeatherLocalNotifyService
 */
public class WeatherNotifyCallback implements ResultCallback<WeatherBean> {
    public final WeatherLocalNotifyService service;

    public WeatherNotifyCallback(WeatherLocalNotifyService service) {
        this.service = service;
    }

    @Override
    public void onError(int code, String errorMessage) {
        // On any error, the check is retried in 10 minutes.
        WeatherLocalNotifyService.rescheduleAlarm(BaseApplication.getAppContext(), 600000L);
    }

    @Override
    public void onSuccess(WeatherBean result) {
        boolean isServiceRunning = WeatherLocalNotifyService.checkServiceRunning(
                service, BaseApplication.getAppContext(), WeatherLocalNotifyService.class.getName()
        );
        // No notification is sent unless the service is running; the check is only rescheduled.
        if (!isServiceRunning) {
            WeatherLocalNotifyService.rescheduleAlarm(BaseApplication.getAppContext(), 600000L);
            return;
        }
        // The five windows are tested independently in this order: evening, clothing, morning,
        // commute, afternoon. Several dispatches can happen in one call.
        boolean hasNotify = false;
        if (WeatherLocalNotifyService.canNotifyEvening()) {
            hasNotify = true;
            WeatherLocalNotifyService.dispatchTomorrowForecast(service, BaseApplication.getAppContext(), result);
        }
        if (WeatherLocalNotifyService.canNotifyClothing()) {
            hasNotify = true;
            WeatherLocalNotifyService.dispatchClothingTip(service, result);
        }
        if (WeatherLocalNotifyService.canNotifyMorning()) {
            hasNotify = true;
            WeatherLocalNotifyService.dispatchWeatherAlarms(service, result);
        }
        if (WeatherLocalNotifyService.canNotifyCommute()) {
            hasNotify = true;
            WeatherLocalNotifyService.dispatchTravelTip(service, result);
        }
        if (WeatherLocalNotifyService.canNotifyAfternoon()) {
            hasNotify = true;
            WeatherLocalNotifyService.dispatchAirQuality(service, result);
        }
        // When at least one dispatch happened, no reschedule is done here.
        if (!hasNotify) {
            WeatherLocalNotifyService.rescheduleAlarm(BaseApplication.getAppContext(), 600000L);
        }
    }
}
