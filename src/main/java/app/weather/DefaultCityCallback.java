/*
 * Handles the city id found from device coordinates in WeatherFragment2.loadWeather. A failed
 * lookup falls back to the IP lookup, and a found id is handled the same way as in
 * CityIdCallback's success path.
 */
package app.weather;

import app.evmetor.result.ResultCallback;
import app.weather.prefs.WeatherCityPrefs;

public class DefaultCityCallback implements ResultCallback<String> {
    public final WeatherFragment2 fragment;

    public DefaultCityCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // No toast or error view here; any network error comes from the IP lookup's own callback.
        fragment.fetchDefaultCity();
    }

    @Override
    public void onSuccess(String cityId) {
        if (fragment.headerItem != null) {
            WeatherCityPrefs.getInstance().setLocationCityId(cityId);
            fragment.selectCity(cityId);
        }
        fragment.requestWeather(cityId);
    }
}
