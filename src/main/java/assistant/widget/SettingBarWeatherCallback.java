/*
 * Passes a successful weather load to InformationSettingBar.onWeatherLoaded together with the bar
 * given at construction; onError makes no call, so failures leave the bar untouched by this
 * callback.
 */
package assistant.widget;

import app.evmetor.result.ResultCallback;

import com.special.assistant.widget.InformationSettingBar;
import com.special.connector.weather.bean.WeatherBean;

public class SettingBarWeatherCallback implements ResultCallback<WeatherBean> {
    public final InformationSettingBar bar;

    public SettingBarWeatherCallback(InformationSettingBar bar) {
        this.bar = bar;
    }

    @Override
    public void onSuccess(WeatherBean bean) {
        InformationSettingBar.onWeatherLoaded(bar, bean);
    }

    @Override
    public void onError(int code, String message) {
    }
}
