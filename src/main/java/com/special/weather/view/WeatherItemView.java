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
 * One day's column of the daily forecast: day label, date, the day's sky, a band where
 * ZzWeatherView draws the temperatures, the night's sky and the wind.
 */
public class WeatherItemView extends LinearLayout {

    public TextView dayView;
    public TextView dateView;
    public ImageView dayIcon;
    public TextView daySkyView;
    public View chartView;
    public ImageView nightIcon;
    public TextView nightSkyView;
    public TextView windView;

    public WeatherItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        dayView = addText();
        dateView = addText();
        dayIcon = addIcon(density);
        daySkyView = addText();
        chartView = new View(context);
        addView(chartView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (90 * density)));
        nightIcon = addIcon(density);
        nightSkyView = addText();
        windView = addText();
    }

    public final TextView addText() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public final ImageView addIcon(float density) {
        ImageView imageView = new ImageView(getContext());
        addView(imageView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        return imageView;
    }

    public void setData(int position, WeatherBean.DailyBean daily) {
        dayView.setText(WeatherTips.getDayLabel(position, daily.getDate()));
        dateView.setText(WeatherTips.formatMonthDay(daily.getDate()));
        daySkyView.setText(daily.getSkycon());
        dayIcon.setImageResource(WeatherTips.getSkyIcon(daily.getSkycon()));
        nightSkyView.setText(daily.getSkycon3());
        nightIcon.setImageResource(WeatherTips.getSkyIcon(daily.getSkycon3()));
        windView.setText(daily.getWd() + WeatherTips.getWindScale(daily.getWp()));
    }
}
