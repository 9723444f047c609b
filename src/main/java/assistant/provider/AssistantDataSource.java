package assistant.provider;

import android.app.KeyguardManager;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.connector.locker.ILockerProvider;
import com.special.connector.weather.bean.WeatherBean;

import app.evmetor.result.ResultCallback;
import locker.provider.WeatherManager;

/**
 * What the assistant shows and decides on: the weather (through the weather service, as the lock
 * screen reads it), the keyguard and the lock screen's state.
 */
public class AssistantDataSource {

    private static final AssistantDataSource INSTANCE = new AssistantDataSource();

    public static AssistantDataSource getInstance() {
        return INSTANCE;
    }

    /** Loads the weather; the result is cached for the getters below, then handed to the callback, if any. */
    public void requestWeather(ResultCallback callback) {
        WeatherManager.getInstance().requestWeather(callback);
    }

    public WeatherBean getWeatherForecast() {
        return WeatherManager.getInstance().getForecastData();
    }

    public WeatherBean getWeatherAlert() {
        return WeatherManager.getInstance().getCachedWeatherData();
    }

    public WeatherBean getWeatherData() {
        return WeatherManager.getInstance().getWeatherData();
    }

    public WeatherBean getWeatherByCity() {
        return WeatherManager.getInstance().getWeatherDataForDefaultKey();
    }

    public boolean isScreenLocked() {
        KeyguardManager km = (KeyguardManager) BaseApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** The function picked on the lock screen (its screen is now in front), 0 for none. */
    public int getLockerStatus() {
        ILockerProvider locker = (ILockerProvider) ARouter.getInstance().build("/locker/service").navigation();
        return locker.getLockerStyle();
    }
}
