/*
 * Receives the weather fetched by WeatherFragment2.requestWeather. On success it shows the bean
 * through loadWeatherAsync, keeps it in the fragment and saves it through WeatherManager; for the
 * located city it also sets the bean as current and opens the notification tool. On failure it
 * shows a toast and the error view.
 */
package app.weather;

import app.evmetor.result.ResultCallback;
import app.screen.StringUtils;
import app.screen.ToastHelper;
import app.weather.prefs.WeatherCityPrefs;
import weather.router.WeatherRouter;
import weather.shortcut.ReportHelper;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

public class WeatherBeanCallback implements ResultCallback<WeatherBean> {
    public final WeatherFragment2 fragment;

    public WeatherBeanCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errReason, String msg) {
        if (fragment.getActivity() != null) {
            ToastHelper
                    .show(fragment.getActivity(), fragment.getResources().getString(R.string.wth_cm_net_error_text));
        }
        fragment.showNetworkError();
        ReportHelper.reportAction((byte) 7);
    }

    @Override
    public void onSuccess(WeatherBean bean) {
        // A null bean is ignored completely: nothing is displayed, saved or reported, and the
        // error view is not shown either.
        if (bean != null) {
            fragment.loadWeatherAsync(bean);

            fragment.weatherBean = bean;
            // The page counts as the located city when cityId is empty, equals the location flag
            // or equals the stored location city id. Any other id keeps its bean out of setCurrent
            // and the notification tool.
            if (StringUtils.isEmpty(fragment.cityId) || "CITY_LOCATION_ID_FLAG".equals(fragment.cityId)
                    || fragment.cityId.equals(WeatherCityPrefs.getInstance().getLocationCityId())) {
                //非自定义城市
                WeatherManager.getInstance().setCurrent(bean);
                WeatherRouter.getInstance().openNotificationTool();

            }
            WeatherManager.getInstance().saveWeather(bean);
            ReportHelper.reportAction((byte) 6);

        }
    }
}
