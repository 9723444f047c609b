/*
 * A found city id loads weather through WeatherManager.loadWeatherForCity, as CachedStringCallback
 * does. A failed lookup is instead forwarded unchanged to the caller's callback, with no fallback.
 */
package app.weather;

import app.evmetor.result.ResultCallback;

public class ForwardingStringCallback implements ResultCallback<String> {
    public final WeatherManager manager;
    public final ResultCallback callback;

    public ForwardingStringCallback(WeatherManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String reason) {
        callback.onError(errorCode, reason);
    }

    @Override
    public void onSuccess(String cityId) {
        //查找成功,按城市获取天气
        manager.loadWeatherForCity(cityId, callback);
    }
}
