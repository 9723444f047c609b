/*
 * Handles the location weather loaded through WeatherManager. While the fragment is alive, it
 * keeps a non-null result as the location weather and rebuilds the list and the advice card.
 */
package e.p.G.concern;

import app.evmetor.result.ResultCallback;

import com.special.connector.weather.bean.WeatherBean;

public class ConcernRetryCallback implements ResultCallback<WeatherBean> {

    public final ConcernFragment fragment;

    public ConcernRetryCallback(ConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeatherBean weatherBean) {
        if (!ConcernFragment.isFragmentAlive(fragment)) {
            return;
        }

        if (weatherBean != null) {
            ConcernFragment.setLocationWeather(fragment, weatherBean);
        }
        // Runs even for a null result, rebuilding the list from the saved towns and any earlier
        // location weather.
        fragment.updateCityList();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
