package app.locker.ad;

import com.special.connector.weather.bean.WeatherBean;
import com.special.locker.ui.CtwzActivity;

import app.evmetor.result.ResultCallback;

/**
 * Weather callback handler
 */
public class WeatherCallback implements ResultCallback<WeatherBean> {
    public final CtwzActivity activity;
    public final boolean refresh;
    
    public WeatherCallback(CtwzActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }
    
    @Override
    public void onSuccess(WeatherBean weatherBean) {
        // refresh is passed through unchanged, so updateWeather knows whether this result is a
        // refresh.
        CtwzActivity.updateWeather(activity, weatherBean, refresh);
    }
    
    /**
     * Errors are dropped and updateWeather is not called.
     */
    @Override
    public void onError(int code, String message) {
    }
}
