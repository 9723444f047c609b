/*
 * Supplies the LazySingleton hook that builds the WeatherManager returned by
 * WeatherManager.getInstance.
 */
package locker.provider;

import app.screen.LazySingleton;

public final class WeatherManagerFactory extends LazySingleton<WeatherManager> {
    @Override
    public WeatherManager create() {
        return new WeatherManager();
    }
}
