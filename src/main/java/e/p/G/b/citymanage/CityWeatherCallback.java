/*
 * Handles the weather fetched for one city row by CityListAdapter.loadCityWeather. It writes the
 * result into the adapter's list at the stored position and then refreshes the list.
 */
package e.p.G.b.citymanage;

import app.evmetor.result.ResultCallback;

import com.special.connector.weather.bean.WeatherBean;

public class CityWeatherCallback implements ResultCallback<WeatherBean> {

    public final CityListAdapter adapter;

    public final String cityId;

    public final int position;

    public CityWeatherCallback(CityListAdapter adapter, String cityId, int position) {
        this.adapter = adapter;
        this.cityId = cityId;
        this.position = position;
    }

    @Override
    public void onSuccess(WeatherBean weather) {
        if (weather == null || weather.getCity() == null) {
            return;
        }
        String cityid = weather.getCity().getCityid();
        // A reply whose city id differs from the requested one is dropped. For example, a request
        // for id A that returns a bean for id B leaves the row unchanged.
        if (!cityId.equals(cityid)) {
            return;
        }

        // The new bean replaces the old entry, so it is flagged as an ordinary row that is already
        // loaded. With that flag set, bindCity does not fetch for it again.
        weather.isLocation = false;
        weather.isLoadWeather = true;
        CityListAdapter.getCities(adapter).set(position, weather);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
