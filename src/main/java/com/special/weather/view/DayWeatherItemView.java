package com.special.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;

import app.weather.WeatherTips;

/**
 * One hour's column of the hourly forecast: a band where DayWeatherView draws the temperature, the
 * sky and the time.
 */
public class DayWeatherItemView extends LinearLayout {

    public View chartView;
    public ImageView skyIcon;
    public TextView skyView;
    public TextView timeView;

    public DayWeatherItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        chartView = new View(context);
        addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
        skyIcon = new ImageView(context);
        addView(skyIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        skyView = new TextView(context);
        timeView = new TextView(context);
        for (TextView textView : new TextView[]{skyView, timeView}) {
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * date is "yyyy-MM-dd HH:mm"; the time of day is shown.
     */
    public void setData(WeatherBean.HourlyBean hourly) {
        String date = hourly.getDate();
        timeView.setText(date != null && date.length() >= 5 ? date.substring(date.length() - 5) : date);
        skyView.setText(hourly.getSkycon());
        skyIcon.setImageResource(WeatherTips.getSkyIcon(hourly.getSkycon()));
    }
}
