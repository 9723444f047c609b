/*
 * Forwards every click on a view it is set on to WeatherCityActivity.handleClick for the activity
 * given at construction, whichever view was clicked.
 */
package app.weather.city;

import android.view.View;

import com.special.weather.city.WeatherCityActivity;

/**
 * 城市页面点击
 */
public class CityManageClickListener implements View.OnClickListener {

    public final WeatherCityActivity activity;

    public CityManageClickListener(WeatherCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeatherCityActivity.handleClick(activity);
    }
}
