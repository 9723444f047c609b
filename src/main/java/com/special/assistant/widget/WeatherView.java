package com.special.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;

import app.assistant.AirQualityUtils;
import assistant.provider.AssistantDataSource;
import assistant.widget.WeatherViewCallback;
import assistant.widget.WeatherViewClickListener;

/**
 * The assistant card's weather: the temperature and sky, and the air quality in its band's colour.
 * It shows the weather at hand, then the loaded one; a tap opens the app's weather.
 */
public class WeatherView extends LinearLayout {

    public final TextView weatherText;
    public final TextView qualityText;
    public int reportValue;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weatherText = new TextView(context);
        weatherText.setTextSize(20);
        qualityText = new TextView(context);
        addView(weatherText);
        addView(qualityText);
        setOnClickListener(new WeatherViewClickListener(this));
        show(AirQualityUtils.getCurrentWeather());
        AssistantDataSource.getInstance().requestWeather(new WeatherViewCallback(this));
    }

    public void show(WeatherBean bean) {
        if (bean == null) {
            return;
        }
        weatherText.setText(bean.getTemp() + "° " + bean.getSkycon());
        qualityText.setText(AirQualityUtils.getQualityText(bean.getAqi()) + " " + bean.getAqi());
        qualityText.setBackgroundDrawable(AirQualityUtils.getQualityDrawable(bean.getAqi()));
        reportValue = bean.getAqi();
    }

    public static void onWeatherLoaded(WeatherView view, WeatherBean bean) {
        view.show(bean);
    }

    public static int getReportValue(WeatherView view) {
        return view.reportValue;
    }
}
