/*
 * Stores a loaded city list on the activity and, if a receiver is registered there, hands the
 * stored list to that receiver; errors are ignored.
 */
package app.weather.city;

import com.special.weather.bean.CityInfoBean;
import com.special.weather.city.WeatherCityActivity;

import app.evmetor.result.ResultCallback;

/**
 * 加载所有城市信息回调
 */
public class CityInfoResultCallback implements ResultCallback<CityInfoBean> {

    public final WeatherCityActivity activity;

    public CityInfoResultCallback(WeatherCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CityInfoBean cityInfoBean) {
        WeatherCityActivity.setCityInfo(activity, cityInfoBean);
        // The receiver gets the value read back from the activity, not the argument itself.
        if (WeatherCityActivity.getCityInfoReceiver(activity) != null) {
            WeatherCityActivity.getCityInfoReceiver(activity).setCityInfo(WeatherCityActivity.getCityInfo(activity));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
