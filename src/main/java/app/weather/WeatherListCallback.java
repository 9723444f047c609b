/*
 * Forwards the list of card items that WeatherCardBinder reports as ready straight to
 * WeatherManager.addCardViews, unchanged.
 */
package app.weather;

import app.weather.ui.WeatherListItem;

import java.util.List;

public class WeatherListCallback implements WeatherCardBinder.OnCardsReadyListener {
    public final WeatherManager manager;

    public WeatherListCallback(WeatherManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCardsReady(List<WeatherListItem> list) {
        manager.addCardViews(list);
    }
}
