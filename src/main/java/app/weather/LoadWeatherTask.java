/*
 * Runnable that WeatherFragment2 posts with a one-second delay from refreshWeather and cancels in
 * onInvisible; running it calls loadWeather.
 */
package app.weather;

public class LoadWeatherTask implements Runnable {
    public final WeatherFragment2 fragment;

    public LoadWeatherTask(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadWeather();
    }
}
