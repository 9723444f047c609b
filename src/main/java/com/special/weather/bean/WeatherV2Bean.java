package com.special.weather.bean;

import com.special.connector.weather.bean.WeatherBean;

import java.util.List;

/**
 * The short weather of the server's /weather/v2/get reply: the current temperature, the alarms
 * and the daily forecast with the day's and the night's sky.
 */
public class WeatherV2Bean {

    public int temp;
    public List<WeatherBean.AlarmBean> alarm;
    public List<DailyBean> daily;

    public int getTemp() {
        return temp;
    }

    public List<WeatherBean.AlarmBean> getAlarm() {
        return alarm;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public static class DailyBean {
        public String date;
        public int tempmax;
        public int tempmin;
        public String day_skycon;
        public String night_skycon;
        public String wd;
        public int wp;

        public String getDate() {
            return date;
        }

        public int getTempmax() {
            return tempmax;
        }

        public int getTempmin() {
            return tempmin;
        }

        public String getDay_skycon() {
            return day_skycon;
        }

        public String getNight_skycon() {
            return night_skycon;
        }

        public String getWd() {
            return wd;
        }

        public int getWp() {
            return wp;
        }
    }
}
