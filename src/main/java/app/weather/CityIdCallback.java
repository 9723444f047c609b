/*
 * Takes the city id from the IP lookup started by WeatherFragment2.fetchDefaultCity and turns it
 * into a weather request, or into the fragment's network-error state when the lookup fails.
 */
package app.weather;

import app.evmetor.result.ResultCallback;
import app.screen.ToastHelper;
import app.weather.prefs.WeatherCityPrefs;
import weather.shortcut.ReportHelper;

import com.special.weather.R;

/**
 * 请求天气
 *
 */
public class CityIdCallback implements ResultCallback<String> {
    public final WeatherFragment2 fragment;

    public CityIdCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errReason, String msg) {
        // The toast needs an attached activity for its context and resources. The error view and
        // the report still run when the fragment is detached.
        if (fragment.getActivity() != null) {
            ToastHelper
                    .show(fragment.getActivity(), fragment.getResources().getString(R.string.wth_cm_net_error_text));
        }
        fragment.showNetworkError();
        ReportHelper.reportAction((byte) 7);
    }

    @Override
    public void onSuccess(String cityId) {
        // The id is stored as the located city and selected only when the header has been built;
        // the weather request below runs either way.
        if (fragment.headerItem != null) {
            WeatherCityPrefs.getInstance().setLocationCityId(cityId);
            fragment.selectCity(cityId);
        }
        fragment.requestWeather(cityId);
    }
}
