/*
 * Delivers the location weather lookup started by HotCityFragment.setupLocation back to that
 * fragment: a result is shown, and an error appears as the failure text.
 */
package app.weather.city;

import com.special.connector.weather.bean.WeatherBean;

import app.evmetor.result.ResultCallback;

/**
 * 天气结果回调
 * 功能：处理天气查询结果回调
 */
public class WeatherResultCallback implements ResultCallback<WeatherBean> {
    
    /** 所属的Fragment */
    public final HotCityFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化结果回调
     * 
     * @param fragment 所属的Fragment
     */
    public WeatherResultCallback(HotCityFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(int statusCode, String errorMessage) {
        // The status code and message are dropped; passing null makes showLocationWeather show the
        // failure text.
        HotCityFragment.updateLocationWeather(fragment, null);
    }
    
    @Override
    public void onSuccess(WeatherBean weatherBean) {
        HotCityFragment.updateLocationWeather(fragment, weatherBean);
    }
}
