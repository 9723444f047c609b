package com.special.weather.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import java.util.List;

import app.weather.WeatherTips;
import app.weather.ui.AlarmClickListener;
import app.weather.ui.HeaderUpdateTask;

/**
 * The top of a weather page: the sky picture, the current temperature and sky, air quality,
 * humidity and wind, the first alarm (a tap opens the city's alarms), the publish time, and the
 * loading bar that the pull-to-refresh gesture stretches.
 */
public class WeatherHeaderItem extends FrameLayout {

    public boolean prepared;
    public boolean loading;
    public String cityName = "";
    public String cityId = "";
    public String pubdate;

    public ImageView bgView;
    public View loadingView;
    public TextView loadingText;
    public TextView tipView;
    public TextView tempView;
    public TextView skyView;
    public TextView aqiView;
    public TextView humiView;
    public TextView alarmView;

    public WeatherHeaderItem(Context context) {
        super(context);
    }

    public interface OnUpdateListener {
        void onUpdate();
    }

    public static TextView getTipView(WeatherHeaderItem item) {
        return item.tipView;
    }

    public static View getLoadingView(WeatherHeaderItem item) {
        return item.loadingView;
    }

    public static String getCityName(WeatherHeaderItem item) {
        return item.cityName;
    }

    public static String getCityId(WeatherHeaderItem item) {
        return item.cityId;
    }

    public void prepare() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.wth_weather_item_header, this, true);
        bgView = findViewById(R.id.weather_header_bg);
        loadingView = findViewById(R.id.weather_header_loading);
        loadingText = findViewById(R.id.weather_header_loading_text);
        tipView = findViewById(R.id.weather_header_tip);
        tempView = findViewById(R.id.weather_header_temp);
        skyView = findViewById(R.id.weather_header_sky);
        aqiView = findViewById(R.id.weather_header_aqi);
        humiView = findViewById(R.id.weather_header_humi);
        alarmView = findViewById(R.id.weather_header_alarm);
        alarmView.setOnClickListener(new AlarmClickListener(this));
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Shows the publish time in place of the loading bar, then lets the page show the new weather.
     */
    public void setPubdate(String pubdate, OnUpdateListener listener) {
        this.pubdate = pubdate;
        loading = false;
        post(new HeaderUpdateTask(this, pubdate));
        if (listener != null) {
            listener.onUpdate();
        }
    }

    public void setWeatherData(WeatherBean bean) {
        if (bean.getCity() != null) {
            cityName = WeatherTips.getLocationName(bean.getCity());
            cityId = bean.getCity().getCityid();
        }
        tempView.setText(bean.getTemp() + "°");
        skyView.setText(bean.getSkycon());
        aqiView.setText(bean.getAqi() + " " + WeatherTips.getAirQualityDesc(bean.getAqi()));
        aqiView.setBackgroundResource(WeatherTips.getAqiBackground(bean.getAqi()));
        List<WeatherBean.DailyBean> daily = bean.getDaily();
        String wind = daily != null && !daily.isEmpty()
                ? daily.get(0).getWd() + WeatherTips.getWindScale(daily.get(0).getWp()) : "";
        humiView.setText(getResources().getString(R.string.wth_header_humi, (int) Math.round(bean.getHumi() * 100), wind));
        List<WeatherBean.AlarmBean> alarms = bean.getAlarm();
        if (alarms != null && !alarms.isEmpty()) {
            WeatherBean.AlarmBean alarm = alarms.get(0);
            alarmView.setText(alarm.getType() + alarm.getRank() + "预警");
            alarmView.setBackgroundColor(getResources().getColor(WeatherTips.getColorByName(alarm.getRank())));
            alarmView.setVisibility(VISIBLE);
        } else {
            alarmView.setVisibility(GONE);
        }
    }

    public void setBgRes(int res) {
        bgView.setImageResource(res);
    }

    /**
     * Shows the loading bar at its resting height, saying that the weather is being updated.
     */
    public void startLoading() {
        loading = true;
        setLoadingLayoutParams(getDefaultMarginTop());
        loadingText.setText(R.string.wth_header_loading);
        loadingView.setVisibility(VISIBLE);
        tipView.setVisibility(GONE);
    }

    public void startRefresh() {
        startLoading();
    }

    public void stopRefresh() {
        loading = false;
        loadingView.setVisibility(GONE);
        tipView.setVisibility(VISIBLE);
    }

    /**
     * Lets go of a pull that did not reach the refresh height.
     */
    public void resetLoading() {
        if (loading) {
            setLoadingLayoutParams(getDefaultMarginTop());
        } else {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Stops following the finger.
     */
    public void pause() {
        resetLoading();
    }

    public void setLoadingText(String text) {
        loadingText.setText(TextUtils.isEmpty(text) ? getResources().getString(R.string.wth_header_pull) : text);
    }

    public void setLoadingLayoutParams(int height) {
        ViewGroup.LayoutParams params = loadingView.getLayoutParams();
        params.height = height;
        loadingView.setLayoutParams(params);
        loadingView.setVisibility(VISIBLE);
    }

    public int getMaxHeight() {
        return getResources().getDimensionPixelSize(R.dimen.wth_header_loading_max);
    }

    public int getDefaultMarginTop() {
        return getResources().getDimensionPixelSize(R.dimen.wth_header_loading_height);
    }

    /**
     * The publish time is told relative to now, so it is told again each time the page shows.
     */
    public void onShow() {
        if (!loading && pubdate != null) {
            tipView.setText(WeatherTips.getPublishTimeText(pubdate));
        }
    }

    public void onHide() {
        pause();
    }
}
