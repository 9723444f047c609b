/*
 * Supplies rows built from a list of WeatherBean objects to an Android list widget, showing each
 * city's name, temperature, sky icon, location marker and first alarm. For each row, getView
 * decides whether to draw loaded data, reuse a bean from the cache map keyed by city id, or start
 * a fetch through loadWeather. loadWeather passes the adapter itself and the row's bean to a
 * WeatherV2Callback. Until setCities supplies a list, the adapter reports no rows.
 */
package e.p.G.concern;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import app.weather.WeatherTips;
import app.weather.city.CityDataHelper;
import weather.network.WeatherApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天气关注列表适配器
 */

public class WeatherConcernAdapter extends BaseAdapter {

    /**
     * Holds the rows in display order. getView may replace an entry with its cached bean, so the
     * list passed to setCities is changed in place.
     */
    public List<WeatherBean> cities;

    /**
     * Maps city ids to loaded beans, each stamped with the time it was stored. An entry is dropped
     * when isExpired reports true on a later getView.
     */
    public Map<String, WeatherBean> cache = new HashMap<>();

    /**
     * Keeps the list by reference and asks the widget to redraw every row.
     */
    public void setCities(List<WeatherBean> cities) {
        this.cities = cities;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflating with a null root ignores the parent's layout params. The holder is stored as
        // the view tag so that recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wth_item_weatherconcern_city, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        WeatherBean weather = cities.get(position);
        if (weather.isLocation) {
            ViewHolder.getLocationIcon(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getLocationIcon(holder).setVisibility(View.GONE);
        }


        WeatherBean.CityBean city = weather.getCity();
        // A recycled row is cleared first, so it never shows the previous city's name or weather.
        ViewHolder.getCityName(holder).setText(CityDataHelper.buildDisplayName(city));
        ViewHolder.getTemperatureText(holder).setText("");
        ViewHolder.getWeatherIcon(holder).setImageDrawable(null);
        ViewHolder.getAlarmText(holder).setVisibility(View.GONE);
        if (city != null) {
            // A bean that already holds weather data is drawn directly, even when its cache entry
            // has just expired and a refetch has started.
            if (weather.isLoadWeather) {
                // Only the first loaded bean per city is stored. Later loaded beans for the same
                // id do not replace it or reset its cache time until it expires and is fetched again.
                WeatherBean cached = cache.get(city.getCityid());
                if (cached != null && cached.isExpired()) {
                    cache.remove(city.getCityid());
                    // Clearing the pending flag lets the refetch pass loadWeather's guard.
                    weather.isLoading = false;
                    loadWeather(city.getCityid(), position, weather);
                } else if (cached == null) {
                    weather.setCacheTime(System.currentTimeMillis());
                    cache.put(city.getCityid(), weather);
                }
                bindWeather(weather, holder);
            } else {

                WeatherBean weatherBean = cache.get(city.getCityid());
                if (weatherBean != null) {
                    // An expired entry is removed before the fetch. Until new data arrives, the
                    // row shows only the city name.
                    if (weatherBean.isExpired()) {
                        cache.remove(city.getCityid());
                        loadWeather(city.getCityid(), position, weather);
                    } else {
                        if (weatherBean.isLoadWeather) {
                            // Swapping in the cached bean means the next getView for this row
                            // takes the loaded branch above.
                            cities.set(position, weatherBean);
                            bindWeather(weatherBean, holder);
                        } else {
                            // A cached bean without data triggers a fetch that is keyed on the
                            // row's own bean.
                            loadWeather(city.getCityid(), position, weather);
                        }
                    }
                } else {
                    loadWeather(city.getCityid(), position, weather);
                }
            }

        }

        return convertView;
    }

    /**
     * Fills a row from a bean and does nothing if either argument is null. Only the first daily
     * entry and the first alarm are shown.
     */
    public final void bindWeather(WeatherBean weatherBean, ViewHolder holder) {

        if (weatherBean != null && holder != null) {

            //构建显示名称（添加地区前缀）
            WeatherBean.CityBean city = weatherBean.getCity();
            if (city != null) {
                ViewHolder.getCityName(holder).setText(CityDataHelper.buildDisplayName(city));
            }

            // The temperature is shown as returned with a degree-Celsius suffix, so 23 becomes
            // 23℃.
            String temper = weatherBean.getTemp() + "℃";
            ViewHolder.getTemperatureText(holder).setText(temper);

            List<WeatherBean.DailyBean> daily = weatherBean.getDaily();
            // The icon comes from the first daily entry. With no daily data the icon stays
            // cleared.
            if (daily != null && daily.size() > 0 && daily.get(0) != null) {
                WeatherBean.DailyBean dailyBean = daily.get(0);
                ViewHolder.getWeatherIcon(holder).setImageResource(WeatherTips.getSkyIcon(dailyBean.getSkycon()));
            }

            List<WeatherBean.AlarmBean> alarmList = weatherBean.getAlarm();
            if (alarmList != null && alarmList.size() > 0) {
                WeatherBean.AlarmBean alarmBean = alarmList.get(0);
                String alarmType = alarmBean.getType();
                String alarmRank = alarmBean.getRank();

                ViewHolder.getAlarmText(holder).setVisibility(View.VISIBLE);
                ViewHolder.getAlarmText(holder).setText(alarmType + alarmRank + "预警");

                if (!TextUtils.isEmpty(alarmRank)) {

                    // A rank that matches none of the four colours leaves bgId at 0, which removes
                    // the background. An empty rank leaves whatever background the recycled view
                    // already had.
                    int bgId = 0;
                    if (alarmRank.contains("蓝色")) {
                        bgId = R.drawable.wth_item_weatherconcernitem_alarm_blue;
                    } else if (alarmRank.contains("黄色")) {
                        bgId = R.drawable.wth_item_weatherconcernitem_alarm_yellow;
                    } else if (alarmRank.contains("橙色")) {
                        bgId = R.drawable.wth_item_weatherconcernitem_alarm_orange;
                    } else if (alarmRank.contains("红色")) {
                        bgId = R.drawable.wth_item_weatherconcernitem_alarm_red;
                    }
                    ViewHolder.getAlarmText(holder).setBackgroundResource(bgId);
                }
            } else {
                ViewHolder.getAlarmText(holder).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Starts at most one fetch per bean at a time: isLoading blocks repeat calls from later
     * getView passes while a request is pending. An empty city id starts nothing.
     */
    public final void loadWeather(String cityId, final int pos, final WeatherBean bean) {

        if (!TextUtils.isEmpty(cityId) && !bean.isLoading) {

            bean.isLoading = true;

            WeatherApi.fetchWeatherV2(cityId, new WeatherV2Callback(this, bean));
        }
    }


    /**
     * Looks up the row's child views once per inflated layout, and the static getters read those
     * fields.
     */
    private static class ViewHolder {
        public RelativeLayout locationLayout;
        public TextView cityName;
        public ImageView locationIcon;
        public TextView alarmText;
        public TextView temperatureText;
        public ImageView weatherIcon;

        public ViewHolder(View v) {

            locationLayout = v.findViewById(R.id.rl_weatherconcernitem_location);
            cityName = v.findViewById(R.id.tv_weatherconcernitem_cityname);
            locationIcon = v.findViewById(R.id.iv_weatherconcernitem_locationicon);
            alarmText = v.findViewById(R.id.tv_weatherconcernitem_alarm);
            temperatureText = v.findViewById(R.id.tv_weatherconcernitem_citytemper);
            weatherIcon = v.findViewById(R.id.iv_weatherconcernitem_icon);

        }

        public static ImageView getLocationIcon(ViewHolder holder) {
            return holder.locationIcon;
        }

        public static TextView getCityName(ViewHolder holder) {
            return holder.cityName;
        }

        public static TextView getTemperatureText(ViewHolder holder) {
            return holder.temperatureText;
        }

        public static ImageView getWeatherIcon(ViewHolder holder) {
            return holder.weatherIcon;
        }

        public static TextView getAlarmText(ViewHolder holder) {
            return holder.alarmText;
        }
    }
}
