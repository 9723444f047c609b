/*
 * Supplies WeatherCityPrefs to LazySingleton by constructing a new one each time create runs.
 */
package app.weather.prefs;

import app.screen.LazySingleton;

public final class WeatherCityPrefsFactory extends LazySingleton<WeatherCityPrefs> {

    @Override
    public WeatherCityPrefs create() {
        return new WeatherCityPrefs();
    }
}
