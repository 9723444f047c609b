/*
 * Finishes showing a WeatherBean once the header has taken its publish date. It sets the page
 * theme, tells the parent fragment, rebuilds the card list and records the refresh time.
 */
package app.weather;

import com.special.weather.item.WeatherHeaderItem;

public class HeaderUpdateListener implements WeatherHeaderItem.OnUpdateListener {
    public final WeatherBeanTask task;

    public HeaderUpdateListener(WeatherBeanTask task) {
        this.task = task;
    }

    @Override
    public void onUpdate() {
        task.fragment.applyWeatherTheme(task.bean.getSunrise(), task.bean.getSunset(), task.bean.getSkycon());

        task.fragment.notifyParentWeather(task.bean);

        task.fragment.headerItem.setWeatherData(task.bean);
        // The list is rebuilt to hold only the header before WeatherManager.attach receives it
        // along with the bean and the scroll view.
        task.fragment.views.clear();
        task.fragment.views.add(task.fragment.headerItem);
        WeatherManager.getInstance().attach(task.fragment.getActivity(), task.bean, task.fragment.views, task.fragment.scrollView);
        // Stamping the time starts refreshWeather's one-hour window again.
        task.fragment.lastRefreshTime = System.currentTimeMillis();
    }
}
