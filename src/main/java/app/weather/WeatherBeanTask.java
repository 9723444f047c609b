/*
 * Runs on the UI thread, posted by loadWeatherAsync. It hands the bean's publish date to the
 * header, and HeaderUpdateListener then completes the display with this task's fragment and bean.
 */
package app.weather;

import com.special.connector.weather.bean.WeatherBean;

public class WeatherBeanTask implements Runnable{
    public final WeatherFragment2 fragment;
    public final WeatherBean bean;

    public WeatherBeanTask(WeatherFragment2 fragment, WeatherBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (fragment.headerItem != null) {
            fragment.headerItem.setPubdate(bean.getPubdate(), new HeaderUpdateListener(this));
        }
    }
}
