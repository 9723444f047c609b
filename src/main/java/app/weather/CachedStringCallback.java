/*
 * Turns a city-id lookup into weather loading. A found id goes to
 * WeatherManager.loadWeatherForCity, and a failed lookup falls back to loadWeatherByLocation; both
 * pass on the same caller callback.
 */
package app.weather;

import app.evmetor.result.ResultCallback;

public class CachedStringCallback implements ResultCallback<String> {
    public final WeatherManager manager;
    public final ResultCallback callback;

    public CachedStringCallback(WeatherManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * errorCode and reason are not passed on. The caller's callback goes to the location-based
     * load instead.
     */
    @Override
    public void onError(int errorCode, String reason) {
        //查找失败,重新确定城市信息
        manager.loadWeatherByLocation(callback);
    }

    @Override
    public void onSuccess(String cityId) {
        //查找成功,按城市获取天气
        manager.loadWeatherForCity(cityId, callback);
    }
}
