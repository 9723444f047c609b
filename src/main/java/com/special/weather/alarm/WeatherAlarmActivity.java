package com.special.weather.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import java.util.ArrayList;
import java.util.List;

import app.evmetor.result.ResultCallback;
import app.weather.WeatherTips;
import app.weather.alarm.AlarmActivityClickListener;
import app.weather.alarm.AlarmDetailAdapter;
import app.weather.alarm.AlarmListAdapter;
import weather.network.WeatherApi;

/**
 * A city's weather alarms: their titles scrolling at the top and each one's text below. Opened
 * from the weather header with the city's name and id (its weather is fetched), or from an alarm
 * notification with the whole weather bean.
 */
public class WeatherAlarmActivity extends Activity implements ResultCallback<WeatherBean> {

    public static final String KEY_CITY_NAME = "weather_city_name";
    public static final String KEY_CITY_ID = "weather_cityid";
    public static final String KEY_WEATHER = "key_weatherbean";

    public TextView titleView;
    public TextView emptyView;
    public AlarmListAdapter listAdapter = new AlarmListAdapter();
    public AlarmDetailAdapter detailAdapter = new AlarmDetailAdapter();

    public static void start(String cityName, String cityId) {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, WeatherAlarmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_CITY_NAME, cityName);
        intent.putExtra(KEY_CITY_ID, cityId);
        context.startActivity(intent);
    }

    public static void handleClick(WeatherAlarmActivity activity) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wth_activity_weather_alarm);
        findViewById(R.id.iv_weatheralarm_back).setOnClickListener(new AlarmActivityClickListener(this));
        titleView = findViewById(R.id.tv_weatheralarm_title);
        emptyView = findViewById(R.id.tv_weatheralarm_empty);
        ((VerticalScrollLayout) findViewById(R.id.vsl_weatheralarm_titles)).setAdapter(listAdapter);
        ((ListView) findViewById(R.id.lv_weatheralarm_detail)).setAdapter(detailAdapter);

        Intent intent = getIntent();
        WeatherBean weather = (WeatherBean) intent.getSerializableExtra(KEY_WEATHER);
        titleView.setText(intent.getStringExtra(KEY_CITY_NAME));
        if (weather != null) {
            onSuccess(weather);
        } else if (!TextUtils.isEmpty(intent.getStringExtra(KEY_CITY_ID))) {
            WeatherApi.fetchWeather(intent.getStringExtra(KEY_CITY_ID), this);
        }
    }

    @Override
    public void onSuccess(WeatherBean weather) {
        if (weather == null || isFinishing()) {
            return;
        }
        if (weather.getCity() != null) {
            titleView.setText(WeatherTips.getLocationName(weather.getCity()));
        }
        List<WeatherBean.AlarmBean> alarms = weather.getAlarm() != null ? weather.getAlarm() : new ArrayList<WeatherBean.AlarmBean>();
        listAdapter.setAlarms(alarms);
        detailAdapter.setAlarms(alarms);
        emptyView.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int errorCode, String message) {
        emptyView.setVisibility(View.VISIBLE);
    }
}
