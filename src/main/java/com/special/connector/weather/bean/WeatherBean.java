package com.special.connector.weather.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One city's weather as the weather server's v1 reply carries it: the city, the current
 * observation, the hourly and daily forecasts, the alarms and the living indexes. Serializable, so
 * that a notification can hand it to the alarm screen.
 */
public class WeatherBean implements Serializable {

    /**
     * A bean kept in a list cache counts as stale one hour after setCacheTime.
     */
    public static final long EXPIRE_TIME = 60 * 60 * 1000L;

    // list state, set by the screens that show the bean
    public boolean isLocation;
    public boolean isLoadWeather;
    public boolean isLoading;

    public long cacheTime;

    public CityBean city;
    public int temp;
    public String skycon;
    public int aqi;
    public double humi;
    public String sunrise;
    public String sunset;
    public String pubdate;
    public List<HourlyBean> hourly;
    public List<DailyBean> daily;
    public List<AlarmBean> alarm;
    public LivingBean living;

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - cacheTime > EXPIRE_TIME;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public String getSkycon() {
        return skycon;
    }

    public int getAqi() {
        return aqi;
    }

    public double getHumi() {
        return humi;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getPubdate() {
        return pubdate;
    }

    public List<HourlyBean> getHourly() {
        return hourly;
    }

    public List<DailyBean> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<AlarmBean> alarm) {
        this.alarm = alarm;
    }

    public LivingBean getLiving() {
        return living;
    }

    public static class CityBean implements Serializable {
        public String cityid;
        public String province;
        public String city;
        public String town;
        public String town_en;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getTown_en() {
            return town_en;
        }

        public void setTown_en(String town_en) {
            this.town_en = town_en;
        }
    }

    /**
     * One hour: date is "yyyy-MM-dd HH:mm".
     */
    public static class HourlyBean implements Serializable {
        public String date;
        public int temp;
        public String skycon;

        public String getDate() {
            return date;
        }

        public int getTemp() {
            return temp;
        }

        public String getSkycon() {
            return skycon;
        }
    }

    /**
     * One day: date is "yyyy-MM-dd", skycon the day's sky and skycon3 the night's, wd the wind
     * direction and wp the wind scale (WeatherTips.getWindScale).
     */
    public static class DailyBean implements Serializable {
        public String date;
        public int tempmax;
        public int tempmin;
        public String skycon;
        public String skycon3;
        public String wd;
        public int wp;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getTempmax() {
            return tempmax;
        }

        public void setTempmax(int tempmax) {
            this.tempmax = tempmax;
        }

        public int getTempmin() {
            return tempmin;
        }

        public void setTempmin(int tempmin) {
            this.tempmin = tempmin;
        }

        public String getSkycon() {
            return skycon;
        }

        public void setSkycon(String skycon) {
            this.skycon = skycon;
        }

        public String getSkycon3() {
            return skycon3;
        }

        public void setSkycon3(String skycon3) {
            this.skycon3 = skycon3;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public int getWp() {
            return wp;
        }

        public void setWp(int wp) {
            this.wp = wp;
        }
    }

    /**
     * A weather alarm: type such as "暴雨", rank such as "蓝色", its text and publish time.
     */
    public static class AlarmBean implements Serializable {
        public String type;
        public String rank;
        public String info;
        public String pubdate;

        public String getType() {
            return type;
        }

        public String getRank() {
            return rank;
        }

        public String getInfo() {
            return info;
        }

        public String getPubdate() {
            return pubdate;
        }
    }

    /**
     * Living indexes: ultraviolet, car wash and cold risk descriptions.
     */
    public static class LivingBean implements Serializable {
        public String ultdesc;
        public String carwashdesc;
        public String cloudriskdesc;

        public String getUltdesc() {
            return ultdesc;
        }

        public String getCarwashdesc() {
            return carwashdesc;
        }

        public String getCloudriskdesc() {
            return cloudriskdesc;
        }
    }
}
