/*
 * Supplies new WeatherRouter instances to the LazySingleton that WeatherRouter holds.
 */
package weather.router;

import app.screen.LazySingleton;

public final class WeatherRouterFactory extends LazySingleton<WeatherRouter> {
    @Override
    public WeatherRouter create() {
        return new WeatherRouter();
    }
}
