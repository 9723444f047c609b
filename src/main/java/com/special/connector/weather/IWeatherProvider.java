package com.special.connector.weather;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.special.connector.weather.bean.WeatherBean;

import app.evmetor.result.ResultCallback;

/**
 * The weather module's service, found under "/weather/service": weather of the located city, the
 * cached beans, and the texts and resources that other modules show for them.
 */
public interface IWeatherProvider extends IProvider {

    void loadWeather(Context context, ResultCallback<WeatherBean> listener);

    String getCityName(WeatherBean.CityBean data);

    String getDayLabel(int position, String format);

    WeatherBean getCachedWeather();

    String getDisplayName(WeatherBean.CityBean data);

    WeatherBean getWeather(String cityId);

    String getAirQualityDesc(int airLevel);

    void selectCity(Fragment fragment, String cityId);

    String getNotiTip(WeatherBean beanZZ);

    String getTip(WeatherBean beanZZ, String currentDate);

    int getSkyIcon(String desc);

    int getAqiBackground(int airQuality);

    WeatherBean getNotiWeather();

    String getWindScale(int value);

    int getColorByName(String skyConDesc);

    WeatherBean getData();

    void setCachedWeather(WeatherBean dataZZ);

    void saveNotiWeather(WeatherBean dataZZ);
}
