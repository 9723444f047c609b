package app.weather.city;

import android.view.View;

import com.special.weather.city.WeatherCityActivity;

/**
 * 添加按钮
 */
public class CityAddClickListener implements View.OnClickListener {

    public final CityManagerFragment fragment;

    public CityAddClickListener(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Acts only when hosted by WeatherCityActivity. ACTION_SEARCH is the same action the search
        // box sends.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof WeatherCityActivity) {
            ((WeatherCityActivity) fragment.getActivity()).handleAction(WeatherCityActivity.ACTION_SEARCH, null);
        }
    }
}
