/*
 * Requests weather with no callback, so a load only refreshes the provider's stores through
 * WeatherCallbackAdapter.
 */
package locker.startup;

import locker.provider.WeatherManager;

public final class WeatherLoadTask implements Runnable {
    @Override
    public void run() {
        WeatherManager.getInstance().requestWeather(null);
    }
}
