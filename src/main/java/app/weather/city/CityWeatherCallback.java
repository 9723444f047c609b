/*
 * Handles the weather fetched for the selected city id. A non-null result is stored as the
 * fragment's location weather, while an error or a null result takes the activity's location
 * weather instead. In every case the saved towns are then reloaded and the list rebuilt.
 */
package app.weather.city;

import app.evmetor.result.ResultCallback;
import com.special.connector.weather.bean.WeatherBean;

/**
 * 按城市id加载天气回调
 */
public class CityWeatherCallback implements ResultCallback<WeatherBean> {

    public final CityManagerFragment fragment;

    public CityWeatherCallback(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        CityManagerFragment.reloadLocation(fragment);
        CityManagerFragment.loadCityList(fragment);
        CityManagerFragment.rebuildList(fragment);
    }

    @Override
    public void onSuccess(WeatherBean weatherBean) {
        // 更新定位天气并刷新列表
        if (weatherBean != null) {
            // The fetched city then fills the location row and is matched by its id against the
            // saved towns, so it does not show twice.
            CityManagerFragment.setLocationWeather(fragment, weatherBean);
            CityManagerFragment.loadCityList(fragment);
            CityManagerFragment.rebuildList(fragment);
        } else {
            CityManagerFragment.reloadLocation(fragment);
            CityManagerFragment.loadCityList(fragment);
            CityManagerFragment.rebuildList(fragment);
        }
    }
}
