package app.weather.city;

import android.view.View;

import com.special.weather.city.WeatherCityActivity;

/**
 * 搜索按钮
 */
public class CitySearchClickListener implements View.OnClickListener {

    public final CityManagerFragment fragment;

    public CitySearchClickListener(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Sends the same ACTION_SEARCH as the add button. The box has no key listener, so tapping it
        // is its only use.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
            // 搜索
            ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SEARCH, null);
        }
    }
}
