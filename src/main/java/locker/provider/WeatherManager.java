/*
 * Gives the locker one entry point to the weather, home and assistant services. Each method looks
 * up its service by ARouter path at call time, casts it to the connector interface and forwards
 * the call, keeping no state of its own. requestWeather is the one path that feeds data back. It
 * routes the load through WeatherCallbackAdapter, so the provider's stores are refreshed before
 * the caller's callback runs.
 */
package locker.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.connector.assistant.IAssistantProvider;
import com.special.connector.home.IHomeProvider;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;

import app.evmetor.result.ResultCallback;
import app.screen.LazySingleton;

/**
 * 天气、首页与助手服务的统一访问入口。
 */
public class WeatherManager {

    public static final LazySingleton<WeatherManager> factory = new WeatherManagerFactory();

    public static WeatherManager getInstance() {
        return factory.get();
    }

    public WeatherBean getWeatherData() {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getData();
    }

    public WeatherBean getWeatherDataForDefaultKey() {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getWeather("");
    }

    public WeatherBean getCachedWeatherData() {
        // Reads getCachedWeather, the store that WeatherCallbackAdapter writes with
        // setCachedWeather after each non-null result from requestWeather.
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getCachedWeather();
    }

    public WeatherBean getForecastData() {
        // Reads getNotiWeather, the counterpart of the saveNotiWeather call made by
        // WeatherCallbackAdapter on success.
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getNotiWeather();
    }

    public boolean isHomeSupported() {
        return ((IHomeProvider) ARouter.getInstance().build("/home/service").navigation()).isHomeSupported();
    }

    public boolean isHomeActive() {
        return ((IHomeProvider) ARouter.getInstance().build("/home/service").navigation()).isHomeActive();
    }

    public boolean isHomeVisible() {
        return ((IHomeProvider) ARouter.getInstance().build("/home/service").navigation()).isHomeVisible();
    }

    /**
     * Always passes 1 to initAssistant; callers cannot choose the argument.
     */
    public void initAssistant() {
        ((IAssistantProvider) ARouter.getInstance().build("/assistant/service").navigation()).initAssistant(1);
    }

    /**
     * Forwards resId unchanged to the provider's getAqiBackground and returns its int.
     */
    public int getWeatherCodeInfo(int resId) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getAqiBackground(resId);
    }

    /**
     * Returns the provider's getSkyIcon result for the given name.
     */
    public int getWeatherCodeByName(String name) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getSkyIcon(name);
    }

    /**
     * Returns the provider's getColorByName result for the given name.
     */
    public int getWeatherIdByName(String name) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getColorByName(name);
    }

    /**
     * Returns the provider's getAirQualityDesc text for code.
     */
    public String getWeatherTextByCode(int code) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getAirQualityDesc(code);
    }

    public String getWeatherSummary(WeatherBean weatherData) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getNotiTip(weatherData);
    }

    public String getCitySummary(WeatherBean.CityBean cityBean) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getCityName(cityBean);
    }

    /**
     * Forwards both arguments to getDayLabel in the same order.
     */
    public String getWeatherDetail(int temperature, String weatherLevel) {
        return ((IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation()).getDayLabel(temperature, weatherLevel);
    }

    public void requestWeather(ResultCallback cb) {
        // The same provider instance is handed to the adapter, so the stores written on success
        // belong to the service that ran the load.
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build("/weather/service").navigation();
        provider.loadWeather(BaseApplication.getContext(),
                new WeatherCallbackAdapter(this, provider, cb));
    }
}
