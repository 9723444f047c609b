/*
 * Passes a successful weather load to WeatherView.onWeatherLoaded with the view given at
 * construction; onError makes no call, so failures are silently dropped here.
 */
package assistant.widget;

import app.evmetor.result.ResultCallback;

import com.special.assistant.widget.WeatherView;
import com.special.connector.weather.bean.WeatherBean;

public class WeatherViewCallback implements ResultCallback<WeatherBean> {
    public final WeatherView view;

    public WeatherViewCallback(WeatherView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(WeatherBean bean) {
        WeatherView.onWeatherLoaded(view, bean);
    }

    @Override
    public void onError(int code, String message) {
    }
}
