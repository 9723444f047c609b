/*
 * Handles a weather fetch for the permanent notification. On success, it stamps the cache time,
 * updates the notification, records the update time under "weather_noti_update", and saves the
 * result to both provider caches. Errors and null results change nothing.
 */
package weather.notification;

import app.notification.NotificationPrefs;
import app.evmetor.result.ResultCallback;

import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;

/**
 * 天气更新结果回调
 */
public class WeatherUpdateCallback implements ResultCallback<WeatherBean> {
    public final PermanentWeatherNotification owner;
    public final IWeatherProvider provider;

    public WeatherUpdateCallback(PermanentWeatherNotification owner, IWeatherProvider provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public void onSuccess(WeatherBean result) {
        if (result != null) {
            // The timestamp is set before the result is handed on, so the notification and both
            // caches store the same cache time.
            result.setCacheTime(System.currentTimeMillis());
            PermanentWeatherNotification.updateWeather(owner, result);
            NotificationPrefs.getInstance().putLong2("weather_noti_update",
                    System.currentTimeMillis());
            provider.saveNotiWeather(result);
            provider.setCachedWeather(result);
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
