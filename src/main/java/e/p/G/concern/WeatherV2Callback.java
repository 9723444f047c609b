/*
 * Copies a WeatherV2Bean result into an existing WeatherBean and refreshes the adapter that shows
 * it. The bean is changed in place, so notifying the adapter is enough for its row to redraw.
 * Temperature and alarm are always overwritten. The daily list is replaced only when the result
 * has entries; otherwise the old list stays.
 */
package e.p.G.concern;

import app.evmetor.result.ResultCallback;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.bean.WeatherV2Bean;

import java.util.ArrayList;
import java.util.List;

public class WeatherV2Callback implements ResultCallback<WeatherV2Bean> {

    public final WeatherConcernAdapter adapter;

    public final WeatherBean weather;

    public WeatherV2Callback(WeatherConcernAdapter adapter, WeatherBean weather) {
        this.adapter = adapter;
        this.weather = weather;
    }

    @Override
    public void onSuccess(WeatherV2Bean weatherV2Bean) {
        // A null result leaves the bean unchanged, including its isLoadWeather flag.
        if (weatherV2Bean == null) {
            return;
        }

        weather.setTemp(weatherV2Bean.getTemp());
        weather.setAlarm(weatherV2Bean.getAlarm());

        // Each V2 daily entry becomes a new WeatherBean.DailyBean that keeps the order of the
        // result. The daytime sky value goes into skycon and the night value into skycon3, so
        // readers of getSkycon, such as CityListAdapter.bindCity, get the daytime condition.
        if (weatherV2Bean.getDaily() != null
                && weatherV2Bean.getDaily().size() > 0) {
            List<WeatherBean.DailyBean> beans = new ArrayList<>();
            for (WeatherV2Bean.DailyBean bean : weatherV2Bean.getDaily()) {
                String date = bean.getDate();
                int tempMax = bean.getTempmax();
                int tempMin = bean.getTempmin();
                String day_skycon = bean.getDay_skycon();
                String night_skycon = bean.getNight_skycon();
                String wd = bean.getWd();
                int wp = bean.getWp();

                WeatherBean.DailyBean dailyBean = new WeatherBean.DailyBean();
                dailyBean.setDate(date);
                dailyBean.setTempmax(tempMax);
                dailyBean.setTempmin(tempMin);
                dailyBean.setSkycon(day_skycon);
                dailyBean.setSkycon3(night_skycon);
                dailyBean.setWd(wd);
                dailyBean.setWp(wp);
                beans.add(dailyBean);
            }
            weather.setDaily(beans);
        }

        // Marks the bean as loaded; a location row keeps its location flag.
        weather.isLoadWeather = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
