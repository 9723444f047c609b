/*
 * Applies location weather to the fragment only while it is still attached to an activity that is
 * not finishing. A null result or an error leaves the list as it was; otherwise the towns are
 * reloaded and the list is rebuilt.
 */
package app.weather.city;

import app.evmetor.result.ResultCallback;
import com.special.connector.weather.bean.WeatherBean;

/**
 * 加载定位天气回调
 */
public class LocationWeatherCallback implements ResultCallback<WeatherBean> {

    public final CityManagerFragment fragment;

    public LocationWeatherCallback(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeatherBean data) {
        if (!CityManagerFragment.isFragmentReady(fragment)) return;
        if (data != null) {
            CityManagerFragment.setLocationWeather(fragment, data);
            CityManagerFragment.loadCityList(fragment);
            CityManagerFragment.rebuildList(fragment);
        }

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
