/*
 * Turns a WeatherBean's fields into display resources and short Chinese texts: AQI values into
 * backgrounds, colors and labels, sky-condition strings into icons and colors, and first-day
 * temperature, AQI and alarm data into advice labels. The larger path builds a rotating tip.
 * getTipByPeriodConfig asks getPeriodTip for the current hour's four-character switch code from
 * the period table, getTipText turns the switched-on categories into WeatherAdvice levels scaled
 * by 1, 10, 100 and 1000, and lookupTip finds a matching key in the tip table, falling back to
 * keys from getCodeVariants. The resulting "jsonArray:key" text goes to pickRandomTip, which
 * returns one random tip as "tip,key", or the hour-based tip from getTimeSlotTip when nothing was
 * found. Both tables are read through ConfigHelper on first use and kept in the static fields
 * periodMap and tipsMap.
 */
package app.weather;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import app.cloud.store.ConfigHelper;
import app.screen.StringUtils;
import device.OppoUtils;
import e.p.G.concern.WeatherAdvice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherTips {

    /**
     * Cache of the period table, keyed by "start-end" hour ranges and valued with four-character
     * switch codes. It stays null until getPeriodTip first runs with the switch on, and is built
     * only once after that, so later config changes are not seen unless the field is set back to
     * null.
     */
    public static Map<String, String> periodMap;

    /**
     * Cache of the tip table, mapping keys such as "5100" to the JSON-array text of their tips;
     * getTipText fills it on first use. If the config text fails to parse, the map stays empty but
     * non-null, so it is not retried and every lookup then yields "".
     */
    public static Map<String, String> tipsMap;

    /**
     * Maps an AQI value to a background drawable by band: 1–50, 51–100, 101–150, 151–200, 201–300,
     * 301–500 and above 500 each have their own drawable. Zero or negative values fall through to
     * the green drawable, the same one as the 1–50 band. Example: 120 fails the first two tests
     * and returns the orange drawable.
     */
    public static int getAqiBackground(int aqi) {
        if (aqi > 0 && aqi <= 50) {
            return R.drawable.wth_bg_weather_green;
        }
        if (aqi > 50 && aqi <= 100) {
            return R.drawable.wth_bg_weather_yellow;
        }
        if (aqi > 100 && aqi <= 150) {
            return R.drawable.wth_bg_weather_orange;
        }
        if (aqi > 150 && aqi <= 200) {
            return R.drawable.wth_bg_weather_origin_red;
        }
        if (aqi > 200 && aqi <= 300) {
            return R.drawable.wth_bg_weather_red;
        }
        if (aqi > 300 && aqi <= 500) {
            return R.drawable.wth_bg_weather_red_dark;
        }
        if (aqi > 500) {
            return R.drawable.wth_bg_weather_red_dull;
        }
        return R.drawable.wth_bg_weather_green;
    }

    /**
     * Uses the same AQI bands as getAqiBackground. Zero or negative input falls through to
     * wth_color_FFB71A, which is the 51–100 color, not the 1–50 one.
     */
    public static int getAqiColor(int aqi) {
        if (aqi > 0 && aqi <= 50) {
            return R.color.wth_color_45CA84;
        }
        if (aqi > 50 && aqi <= 100) {
            return R.color.wth_color_FFB71A;
        }
        if (aqi > 100 && aqi <= 150) {
            return R.color.wth_color_F4861C;
        }
        if (aqi > 150 && aqi <= 200) {
            return R.color.wth_color_F26023;
        }
        if (aqi > 200 && aqi <= 300) {
            return R.color.wth_color_E92020;
        }
        if (aqi > 300 && aqi <= 500) {
            return R.color.wth_color_B70707;
        }
        if (aqi > 500) {
            return R.color.wth_color_700000;
        }
        return R.color.wth_color_FFB71A;
    }

    /**
     * Parses with the pattern yyyy-MM-dd and re-emits only MM-dd. When parsing throws
     * ParseException, the input string is returned unchanged.
     */
    public static String formatMonthDay(String dateStr) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            return new SimpleDateFormat("MM-dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
    }

    public static String getEpidemicAdvice () {
        return "疫情防控";
    }

    /**
     * Uses the same bands as getAqiBackground; the 301–500 and above-500 bands share one label,
     * and zero or negative AQI returns the empty string.
     */
    public static String getAirQualityDesc(int aqi) {
        if (aqi > 0 && aqi <= 50) {
            return "空气优";
        }
        if (aqi > 50 && aqi <= 100) {
            return "空气良";
        }
        if (aqi > 100 && aqi <= 150) {
            return "轻度污染";
        }
        if (aqi > 150 && aqi <= 200) {
            return "中度污染";
        }
        if (aqi > 200 && aqi <= 300) {
            return "重度污染";
        }
        if (aqi > 300 && aqi <= 500) {
            return "严重污染";
        }
        if (aqi > 500) {
            return "严重污染";
        }
        return "";
    }

    public static String getMaskAdvice() {
        return "需佩戴口罩";
    }

    public static String getColdAdvice() {
        return "感冒";
    }

    /**
     * Starts from the default label and refines it using only the first daily entry: the mean of
     * getTempmax() and getTempmin() from average is crossed with getWp() compared against 1. Below
     * 5 with getWp() ≥ 1 gives 防冻伤, and the three mixed cases give 防敏感干裂. Between 5 and 15
     * inclusive with getWp() < 1 gives 防过敏, while above 15 with getWp() < 1 matches no branch and
     * keeps the default. Example: max 12 and min 4 give 8.0, and with getWp() 0 the result is 防过敏.
     */
    public static String getAllergyAdvice(WeatherBean weatherBean) {
        String allergyAdvice = "防敏感";
        if (weatherBean == null) {
            return allergyAdvice;
        }
        List<WeatherBean.DailyBean> dailyBeans = weatherBean.getDaily();
        // A null or empty daily list skips all refinement and returns the default; a null first
        // entry returns early for the same reason.
        if (dailyBeans != null && dailyBeans.size() != 0) {
            WeatherBean.DailyBean dailyBean = dailyBeans.get(0);
            if (dailyBean == null) {
                return allergyAdvice;
            }
            int wp =dailyBean.getWp();
            float temperature = average(dailyBean.getTempmax(), dailyBean.getTempmin());
            if (temperature < 5 && wp >= 1) {
                allergyAdvice = "防冻伤";
            } else if ((temperature >= 5 && temperature <= 15 && wp >= 1) || (temperature > 15 && wp >= 1) || (temperature < 5 && wp < 1)) {
                allergyAdvice = "防敏感干裂";
            }else if (temperature >= 5 && temperature <= 15 && wp < 1) {
                allergyAdvice = "防过敏";
            }
        }
        return allergyAdvice;
    }

    public static String getAllergyIndex () {
        return "过敏指数";
    }

    /**
     * Chooses an SPF label by exact match on the getUltdesc() text. A null bean, an empty
     * description or any unmatched text keeps the indoor low-factor default.
     */
    public static String getSunscreenAdvice(WeatherBean.LivingBean livingBean) {
        String sunscreenAdvice = "室内需低倍防晒";
        if (livingBean == null) {
            return sunscreenAdvice;
        }
        String ultraviolet = livingBean.getUltdesc();
        if (StringUtils.isEmpty(ultraviolet)) {
            return sunscreenAdvice;
        }
        if ("弱".equals(ultraviolet) || "较弱".equals(ultraviolet)) {
            sunscreenAdvice = "SPF15 低倍防晒";
        } else if ("中等".equals(ultraviolet)) {
            sunscreenAdvice = "SPF25 中等防晒";
        } else if ("较强".equals(ultraviolet)) {
            sunscreenAdvice = "SPF35+高倍防晒";
        } else if ("强".equals(ultraviolet) || "极强".equals(ultraviolet)) {
            sunscreenAdvice = "SPF50+高倍防晒";
        }
        return sunscreenAdvice;
    }

    public static String getUvIndexAdvice() {
        return "防晒指数";
    }

    public static String getOutdoorSportAdvice() {
        return "户外运动";
    }

    /**
     * Returns the location-failed text when the bean or any of province, city and town is null.
     * When city equals town, it uses the town alone if province also equals city, and otherwise
     * province plus city. When city and town differ, it uses city plus town. Example: province P,
     * city C and town C give "PC".
     */
    public static String getLocationName(WeatherBean.CityBean cityBean) {
        StringBuilder nameBuilder = new StringBuilder();
        if (cityBean != null) {
            String province = cityBean.getProvince();
            String city = cityBean.getCity();
            String town = cityBean.getTown();
            if (city != null && town != null && province != null) {
                if (city.equals(town)) {
                    if (province.equals(city)) {
                        nameBuilder.append(town);
                    } else {
                        nameBuilder.append(province + city);
                    }
                } else {
                    nameBuilder.append(city + town);
                }
            } else {
                nameBuilder.append("定位失败");
            }
        } else {
            nameBuilder.append("定位失败");
        }
        return nameBuilder.toString();
    }

    /**
     * Matches the four warning color names exactly; any other string falls back to the same color
     * as the blue case. Switching on a null String throws NullPointerException, so colorStr must
     * be non-null.
     */
    public static int getColorByName(String colorStr){
        switch (colorStr){
            case "红色":
                return R.color.wth_color_EC0E0E;
            case "橙色":
                return R.color.wth_color_FF7100;
            case "黄色":
                return R.color.wth_color_EC8E0E;
            case "蓝色":
                return R.color.wth_color_007CFE;
        }
        return R.color.wth_color_007CFE;
    }

    /**
     * Uses the same first-day mean temperature as getAllergyAdvice but crosses it with the bean's
     * AQI at 150 instead of getWp(). Example: a mean of 20.0 with AQI 160 misses the first two
     * branches and returns 易发. A mean of 3.0 with AQI 100 matches no branch and keeps 不易发.
     */
    public static String getIllnessProneness(WeatherBean weatherBean) {
        String result = "不易发";
        if (weatherBean == null) {
            return result;
        }
        int aqi = weatherBean.getAqi();
        List<WeatherBean.DailyBean> dailyBeans = weatherBean.getDaily();
        if (dailyBeans != null && dailyBeans.size() != 0) {
            WeatherBean.DailyBean dailyBean = dailyBeans.get(0);
            if (dailyBean == null) {
                return result;
            }
            float temperature = average(dailyBean.getTempmax(), dailyBean.getTempmin());
            if ((temperature >= 5 && temperature <= 15 && aqi <= 150) || (temperature < 5 && aqi > 150)) {
                result = "较不易发";
            } else if ((temperature > 15 && aqi <= 150) || (temperature >= 5 && temperature <= 15 && aqi > 150)) {
                result = "较易发";
            } else if (temperature > 15 && aqi > 150) {
                result = "易发";
            }
        }
        return result;
    }

    /**
     * Applies gates in order, and each one returns the default 不适宜 at once. The gates are a null
     * bean, any alarm entry, AQI above 150, and a first-day getSkycon() or getSkycon3() value that
     * isPrecipitation accepts, which includes sand, dust and haze as well as rain and snow. Only
     * after passing them do the mean temperature and getWp() choose among the four labels, using
     * the same bands as getAllergyAdvice. A null or empty daily list leaves the default.
     */
    public static String getOutdoorSuitability(WeatherBean weatherBean) {
        String result = "不适宜";
        if (weatherBean == null) {
            return result;
        }
        List<WeatherBean.AlarmBean> alarmBeanList = weatherBean.getAlarm();
        if (alarmBeanList != null && alarmBeanList.size() > 0) {
            return result;
        }
        int aqi = weatherBean.getAqi();
        if (aqi > 150) {
            return result;
        }
        List<WeatherBean.DailyBean> dailyBeans = weatherBean.getDaily();
        if (dailyBeans != null && dailyBeans.size() != 0) {
            WeatherBean.DailyBean dailyBean = dailyBeans.get(0);
            if (dailyBean == null) {
                return result;
            }
            String weather = dailyBean.getSkycon();
            if (WeatherTips.isPrecipitation(weather)) {
                return result;
            }
            String afternoonWeather = dailyBean.getSkycon3();
            if (WeatherTips.isPrecipitation(afternoonWeather)) {
                return result;
            }
            int wp = dailyBean.getWp();
            float temperature = average(dailyBean.getTempmax(), dailyBean.getTempmin());
            if (temperature < 5 && wp >= 1) {
                result = "不适宜";
            } else if ((temperature >= 5 && temperature <= 15 && wp >= 1) || (temperature > 15 && wp >= 1) || (temperature < 5 && wp < 1)) {
                result = "较不适宜";
            } else if (temperature >= 5 && temperature <= 15 && wp < 1) {
                result = "较适宜";
            } else if (temperature > 15 && wp < 1) {
                result = "适宜";
            }
        }
        return result;
    }

    /**
     * Has the same gates and temperature bands as getOutdoorSuitability, and only the label
     * strings differ. A threshold change has to be made in both methods for the two to agree.
     */
    public static String getOutdoorSuitabilityStrict(WeatherBean weatherBean) {
        String result = "很不适宜";
        if (weatherBean == null) {
            return result;
        }
        List<WeatherBean.AlarmBean> alarmBeanList = weatherBean.getAlarm();
        if (alarmBeanList != null && alarmBeanList.size() > 0) {
            return result;
        }
        int aqi = weatherBean.getAqi();
        if (aqi > 150) {
            return result;
        }
        List<WeatherBean.DailyBean> dailyBeans = weatherBean.getDaily();
        if (dailyBeans != null && dailyBeans.size() != 0) {
            WeatherBean.DailyBean dailyBean = dailyBeans.get(0);
            if (dailyBean == null) {
                return result;
            }
            String weather = dailyBean.getSkycon();
            if (WeatherTips.isPrecipitation(weather)) {
                return result;
            }
            String afternoonWeather = dailyBean.getSkycon3();
            if (WeatherTips.isPrecipitation(afternoonWeather)) {
                return result;
            }
            int wp = dailyBean.getWp();
            float temperature = average(dailyBean.getTempmax(), dailyBean.getTempmin());
            if (temperature < 5 && wp >= 1) {
                result = "很不适宜";
            } else if ((temperature >= 5 && temperature <= 15 && wp >= 1) || (temperature > 15 && wp >= 1) || (temperature < 5 && wp < 1)) {
                result = "不太适宜";
            } else if (temperature >= 5 && temperature <= 15 && wp < 1) {
                result = "一般适宜";
            } else if (temperature > 15 && wp < 1) {
                result = "比较适宜";
            }
        }
        return result;
    }


    /**
     * Averages the first four hourly temperatures, or all of them when there are fewer than four,
     * with int division that truncates toward zero. The average then picks a drawable: 25 and up
     * gives short, 20–24 shirt, 5–19 jacket, and below 5 down jacket. With no hourly data it
     * returns 0. Example: 21, 22, 23 and 22 sum to 88, and 88 / 4 = 22 gives the shirt drawable.
     */
    public static int getClothingGuide(WeatherBean weatherBean) {
        int guideId = 0;
        if (weatherBean == null || weatherBean.getHourly() == null || weatherBean.getHourly().size() <= 0) {
            return guideId;
        }
        int count = 4;
        List<WeatherBean.HourlyBean> dataList = weatherBean.getHourly();
        // Caps the sample at the list size so the loop never indexes past the end. Because an
        // empty list already returned above, count is at least 1 and the division below is never
        // by zero.
        if (dataList.size() < 4) {
            count = dataList.size();
        }
        // 取前几个小时的平均气温
        int sumAvgTemperature = 0;
        for (int i = 0; i < count; i++) {
            WeatherBean.HourlyBean dataBean = dataList.get(i);
            sumAvgTemperature += dataBean.getTemp();
        }
        int avgTemperature = sumAvgTemperature / count;
        // Several bands return the same drawable, so only the thresholds 25, 20 and 5 change the
        // result; the 33, 28 and -15 tests do not.
        if (33 <= avgTemperature) {
            guideId = R.drawable.wth_guide_short;
        } else if (28 <= avgTemperature) {
            guideId = R.drawable.wth_guide_short;
        } else if (25 <= avgTemperature) {
            guideId = R.drawable.wth_guide_short;
        } else if (20 <= avgTemperature) {
            guideId = R.drawable.wth_guide_shirt;
        } else if (15 <= avgTemperature) {
            guideId = R.drawable.wth_guide_jacket;
        } else if (5 <= avgTemperature) {
            guideId = R.drawable.wth_guide_jacket;
        } else if (-15 <= avgTemperature) {
            guideId = R.drawable.wth_guide_down_jacket;
        } else if (-15 > avgTemperature) {
            guideId = R.drawable.wth_guide_down_jacket;
        }
        return guideId;
    }


    /**
     * Indexes 1 to 9 map to range labels from "3-4级" up to "11-12级". Index 0, and any value
     * outside 0–9, gives 微风.
     */
    public static String getWindScale(int windScale) {
        switch (windScale) {
            case 0:
                return "微风";
            case 1:
                return "3-4级";
            case 2:
                return "4-5级";
            case 3:
                return "5-6级";
            case 4:
                return "6-7级";
            case 5:
                return "7-8级";
            case 6:
                return "8-9级";
            case 7:
                return "9-10级";
            case 8:
                return "10-11级";
            case 9:
                return "11-12级";
        }
        return "微风";
    }

    public static String getSkinCareTitle() {
        return "皮肤健康";
    }

    public static String getSkinCareAdvice() {
        return "护肤建议";
    }

    public static String getCarWashAdvice() {
        return "洗车建议";
    }

    /**
     * The threshold is strict, so exactly 0.35 already gives 保湿控油.
     */
    public static String getHumidityAdvice(double humidity) {
        return humidity < 0.35 ? "保湿锁水" : "保湿控油";
    }

    public static String getFishingAdvice() {
        return "钓鱼";
    }

    /**
     * Maps a sky-condition string to an icon by exact match, and unlisted strings keep the sun
     * icon. 雷阵雨伴有冰雹 gets its own icon, while plain 雷阵雨 counts as rain. A null weather throws
     * NullPointerException from the String switch.
     */
    public static int getSkyIcon(String weather) {
        int skyIcon = R.drawable.wth_icon_weather_sky_sun;
        switch (weather) {
            case "晴":
                skyIcon = R.drawable.wth_icon_weather_sky_sun;
                break;
            case "多云":
                skyIcon = R.drawable.wth_icon_weather_sky_cloud;
                break;
            case "阴":
                skyIcon = R.drawable.wth_icon_weather_sky_yin;
                break;
            case "雷阵雨伴有冰雹":
                skyIcon = R.drawable.wth_icon_weather_sky_hail;
                break;
            case "雨夹雪":
            case "雷阵雨":
            case "阵雨":
            case "小雨":
            case "小到中雨":
            case "中雨":
            case "中到大雨":
            case "冻雨":
            case "大雨":
            case "大到暴雨":
            case "暴雨":
            case "暴雨到大暴雨":
            case "大暴雨":
            case "大暴雨到特大暴雨":
            case "特大暴雨":
                skyIcon = R.drawable.wth_icon_weather_sky_rain;
                break;
            case "阵雪":
            case "小雪":
            case "小到中雪":
            case "中雪":
            case "中到大雪":
            case "大雪":
            case "大到暴雪":
            case "暴雪":
                skyIcon = R.drawable.wth_icon_weather_sky_snow;
                break;
            case "沙尘暴":
            case "浮尘":
            case "扬沙":
            case "强沙尘暴":
                skyIcon = R.drawable.wth_icon_weather_sky_sandstorm;
                break;
            case "霾":
            case "中度霾":
            case "重度霾":
            case "严重霾":
                skyIcon = R.drawable.wth_icon_weather_sky_haze;
                break;
            case "雾":
            case "大雾":
            case "浓雾":
            case "强浓雾":
            case "特强浓雾":
                skyIcon = R.drawable.wth_icon_weather_sky_fog;
                break;
        }
        return skyIcon;
    }

    /**
     * Casts the int sum to float before dividing so that halves survive: average(12, 3) is 7.5f
     * rather than 7. The addition itself is still done in int.
     */
    public static float average(int first, int second) {
        return (float) (first + second) / 2;
    }

    /**
     * Returns true for every rain, snow, hail, sand/dust and haze string that getSkyIcon also
     * lists. Clear, cloudy and overcast strings, the fog group and anything unlisted return false.
     * The two outdoor-suitability methods use this to stop early with their default label.
     */
    public static boolean isPrecipitation(String weather) {
        switch (weather) {
            case "雷阵雨伴有冰雹":
            case "雨夹雪":
            case "雷阵雨":
            case "阵雨":
            case "小雨":
            case "小到中雨":
            case "中雨":
            case "中到大雨":
            case "冻雨":
            case "大雨":
            case "大到暴雨":
            case "暴雨":
            case "暴雨到大暴雨":
            case "大暴雨":
            case "大暴雨到特大暴雨":
            case "特大暴雨":
            case "阵雪":
            case "小雪":
            case "小到中雪":
            case "中雪":
            case "中到大雪":
            case "大雪":
            case "大到暴雪":
            case "暴雪":
            case "沙尘暴":
            case "浮尘":
            case "扬沙":
            case "强沙尘暴":
            case "霾":
            case "中度霾":
            case "重度霾":
            case "严重霾":
                return true;
        }
        return false;
    }

    /**
     * Index 0 and index 1 return today and tomorrow without parsing dailyDate. From index 2 on,
     * the date is parsed as yyyy-MM-dd and the weekday label comes from a default Calendar. A
     * ParseException returns dailyDate unchanged.
     */
    public static String getDayLabel(int index, String dailyDate) {
        try {
            if (index == 0) {
                return "今天";
            }
            if (1 == index) {
                return "明天";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dailyDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    return "周日";
                case Calendar.MONDAY:
                    return "周一";
                case Calendar.TUESDAY:
                    return "周二";
                case Calendar.WEDNESDAY:
                    return "周三";
                case Calendar.THURSDAY:
                    return "周四";
                case Calendar.FRIDAY:
                    return "周五";
                case Calendar.SATURDAY:
                    return "周六";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dailyDate;
    }

    /**
     * Follows getSkyIcon's groups, but with its own drawables. Both 雷阵雨 strings share the hail
     * icon, sand, haze and fog all share the haze icon, and only 晴 and 多云 depend on the time of
     * day. Malformed sunrise or sunset text, or an unlisted weather string, gives the plain day
     * icon.
     */
    public static int getDayIcon(String sunriseTime, String sunsetTime, String weather) {
        try {
            switch (weather) {
                case "晴":
                case "多云":
                    // Sunrise, sunset and the current time all go through the same HH:mm pattern,
                    // so they fall on the same reference day and the comparison sees only the time
                    // of day to the minute. The current time is formatted and then reparsed for
                    // this reason; comparing with new Date() directly would use today's full
                    // timestamp.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
                    Date sunrise = sdf1.parse(sunriseTime);
                    Date sunset = sdf1.parse(sunsetTime);
                    Date date = sdf1.parse(sdf1.format(new Date()));
                    // Both bounds are strict, so the exact sunrise and sunset minutes count as
                    // night. Example: with sunrise 06:10 and sunset 18:40, a current time of 12:00
                    // gives the day icon.
                    if (date.getTime() > sunrise.getTime() && date.getTime() < sunset.getTime()) {
                        return "多云".equals(weather) ? R.drawable.wth_icon_weather_cloud_day : R.drawable.wth_icon_weather_day;
                    } else {
                        return "多云".equals(weather) ? R.drawable.wth_icon_weather_cloud_night : R.drawable.wth_icon_weather_night;
                    }
                case "阴":
                    return R.drawable.wth_icon_weather_yin;
                case "雷阵雨伴有冰雹":
                case "雷阵雨":
                    return R.drawable.wth_icon_weather_hail;
                case "雨夹雪":
                case "阵雨":
                case "小雨":
                case "小到中雨":
                case "中雨":
                case "中到大雨":
                case "冻雨":
                case "大雨":
                case "大到暴雨":
                case "暴雨":
                case "暴雨到大暴雨":
                case "大暴雨":
                case "大暴雨到特大暴雨":
                case "特大暴雨":
                    return R.drawable.wth_icon_weather_rain;
                case "阵雪":
                case "小雪":
                case "小到中雪":
                case "中雪":
                case "中到大雪":
                case "大雪":
                case "大到暴雪":
                case "暴雪":
                    return R.drawable.wth_icon_weather_snow;
                case "沙尘暴":
                case "浮尘":
                case "扬沙":
                case "强沙尘暴":
                    return R.drawable.wth_icon_weather_haze;
                case "霾":
                case "中度霾":
                case "重度霾":
                case "严重霾":
                    return R.drawable.wth_icon_weather_haze;
                case "雾":
                case "大雾":
                case "浓雾":
                case "强浓雾":
                case "特强浓雾":
                    return R.drawable.wth_icon_weather_haze;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return R.drawable.wth_icon_weather_day;
    }

    /**
     * Only index 0 gets a selection drawable, chosen by a device check. Every other index returns
     * -1.
     */
    public static int getItemSelectBackground(int index) {
        if (index == 0) {
            if (OppoUtils.isOppo()) {
                return R.drawable.wth_bg_weather_item_select_oppo;
            } else {
                return R.drawable.wth_bg_weather_item_select;
            }
        }
        return -1;
    }

    /**
     * Uses the same time-of-day comparison as getDayIcon to pick a day or night color for 晴 and
     * 多云. Thunder and rain share one color, snow has another, and the sand, haze and fog groups
     * share one. Unlisted strings or parse failures give wth_color_206EFF, the daytime color.
     */
    public static int getSkyColor(String sunriseTime, String sunsetTime, String weather) {
        try {
            switch (weather) {
                case "多云":
                case "晴":
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
                    Date sunrise = sdf1.parse(sunriseTime);
                    Date sunset = sdf1.parse(sunsetTime);
                    Date date = sdf1.parse(sdf1.format(new Date()));
                    if (date.getTime() > sunrise.getTime() && date.getTime() < sunset.getTime()) {
                        return R.color.wth_color_206EFF;
                    } else {
                        return R.color.wth_color_0C2466;
                    }
                case "阴":
                    return R.color.wth_color_526676;
                case "雷阵雨伴有冰雹":
                case "雷阵雨":
                    return R.color.wth_color_265276;
                case "雨夹雪":
                case "阵雨":
                case "小雨":
                case "小到中雨":
                case "中雨":
                case "中到大雨":
                case "冻雨":
                case "大雨":
                case "大到暴雨":
                case "暴雨":
                case "暴雨到大暴雨":
                case "大暴雨":
                case "大暴雨到特大暴雨":
                case "特大暴雨":
                    return R.color.wth_color_265276;
                case "阵雪":
                case "小雪":
                case "小到中雪":
                case "中雪":
                case "中到大雪":
                case "大雪":
                case "大到暴雪":
                case "暴雪":
                    return R.color.wth_color_396997;
                case "沙尘暴":
                case "浮尘":
                case "扬沙":
                case "强沙尘暴":
                case "霾":
                case "中度霾":
                case "重度霾":
                case "严重霾":
                case "雾":
                case "大雾":
                case "浓雾":
                case "强浓雾":
                case "特强浓雾":
                    return R.color.wth_color_654F40;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return R.color.wth_color_206EFF;
    }

    /**
     * Passes through getCarwashdesc(); livingBean must be non-null because it is dereferenced
     * directly.
     */
    public static String getCarWashDesc(WeatherBean.LivingBean livingBean) {
        return livingBean.getCarwashdesc();
    }

    /**
     * Builds the power set recursively: the subsets of the tail come first, followed by the same
     * subsets with the head prepended. A list of n items therefore yields 2^n lists, and equal
     * values count as distinct positions. Example: [1, 2] gives [], [2], [1], [1, 2].
     */
    public static List<List<Integer>> getCombinations(List<Integer> original) {
        if (original.isEmpty()) {
            List<List<Integer>> starter = new ArrayList<>();
            starter.add(new ArrayList<Integer>());
            return starter;
        }
        Integer firstElement = original.get(0);
        // subList is a view, so the recursion reads the caller's list without copying it, and the
        // list must not change while this runs.
        List<List<Integer>> restCombinations = getCombinations(original.subList(1, original.size()));
        List<List<Integer>> added = prependCode(firstElement, restCombinations);
        return concatLists(restCombinations, added);
    }

    /**
     * Builds new lists and leaves existingLists and its inner lists untouched. getCombinations
     * relies on this because it reuses restCombinations in the concatenation that follows.
     */
    public static List<List<Integer>> prependCode(Integer first, List<List<Integer>> existingLists) {
        List<List<Integer>> extendedLists = new ArrayList<>();
        for (List<Integer> list : existingLists) {
            List<Integer> extendedList = new ArrayList<>();
            extendedList.add(first);
            extendedList.addAll(list);
            extendedLists.add(extendedList);
        }
        return extendedLists;
    }

    /**
     * Returns a new outer list holding list1's entries and then list2's; the inner lists are
     * shared with the inputs.
     */
    public static List<List<Integer>> concatLists(List<List<Integer>> list1, List<List<Integer>> list2) {
        List<List<Integer>> concatenated = new ArrayList<>(list1);
        concatenated.addAll(list2);
        return concatenated;
    }

    /**
     * Takes its text from getPeriodTip, which resolves the switch code for the current hour, and
     * then lets pickRandomTip choose one entry.
     */
    public static String getTipByPeriodConfig(String tipText, WeatherBean weatherBean) {
        tipText = getPeriodTip(weatherBean);
        return pickRandomTip(weatherBean, tipText);
    }

    /**
     * Follows the same flow as getTipByPeriodConfig, but with a caller-supplied four-character
     * switch code instead of the period table.
     */
    public static String getTipByPeriod(WeatherBean weatherBean, String tipCode) {
        String tipText = getTipText(weatherBean, tipCode);
        return pickRandomTip(weatherBean, tipText);
    }

    /**
     * Expects the "jsonArray:code" text that lookupTip produces: splitting on ':' must give
     * exactly two parts, a JSON array of tips and the code. One entry is chosen uniformly at
     * random and returned as "tip,code". Example: ["a","b"]:5100 returns "a,5100" or "b,5100".
     * Empty input, any other colon count or bad JSON leaves the list empty, and the time-slot tip
     * is returned instead.
     */
    public static String pickRandomTip(WeatherBean weatherBean, String tipText) {
        List<String> tips = new ArrayList<>();
        String code = "";
        if (!StringUtils.isEmpty(tipText)) {
            try {
                String[] texts = tipText.split(":");
                if (texts.length == 2) {
                    code = texts[1];
                    JSONArray jsonArray = new JSONArray(texts[0]);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            tips.add(jsonArray.optString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int totalTipSize = tips.size();
        int tipIndex = 0;
        if (totalTipSize > 0) {
            Random random = new Random();
            tipIndex = random.nextInt(totalTipSize);
        }
        // With an empty list tipIndex stays 0, which equals totalTipSize, so this test is what
        // sends the empty case to the fallback. nextInt(n) always lands in 0..n-1.
        if (tipIndex < 0 || tipIndex >= totalTipSize) {
            return getTimeSlotTip(weatherBean);
        } else {
            return tips.get(tipIndex) + "," + code;
        }
    }

    //按当前小时选取一类提示，并在末尾附上类别编号
    public static String getTimeSlotTip(WeatherBean weatherBean) {
        // Hours 4–6, 8 and 10 give category 1, and hours 7, 9, 11 and 12 give category 2. Hours
        // 13–18 give 3, and hours 19–23 and 0–3 give 4. Every HOUR_OF_DAY value from 0 to 23 hits
        // one branch. Example: at hour 9 the result is getRainSnowTip's text followed by ",2".
        String tip = "";
        Calendar calendar = Calendar.getInstance();
        int timeSlot = calendar.get(Calendar.HOUR_OF_DAY);
        if ((timeSlot >= 4 && timeSlot < 7) || (timeSlot >= 8 && timeSlot < 9) || (timeSlot >= 10 && timeSlot < 11)) {
            tip = WeatherAdvice.getTemperatureTip(weatherBean) + "," + 1;
        } else if ((timeSlot >= 7 && timeSlot < 8) || (timeSlot >= 9 && timeSlot < 10) || (timeSlot >= 11 && timeSlot < 13)) {
            tip = WeatherAdvice.getRainSnowTip(weatherBean) + "," + 2;
        } else if (timeSlot >= 13 && timeSlot < 19) {
            tip = WeatherAdvice.getTomorrowTempTip(weatherBean) + "," + 3;
        } else if ((timeSlot >= 19 && timeSlot <= 24) || timeSlot < 4) {
            tip = WeatherAdvice.getAirQualityTip(weatherBean) + "," + 4;
        }
        return tip;
    }

    /**
     * Each of the four characters turns on one category when it is '1'. Position 0 adds
     * getTemperatureLevel as is, position 1 getRainSnowLevel times 10, position 2
     * getTomorrowTempLevel times 100, and position 3 getAirQualityLevel times 1000; an off
     * position adds 0. An empty code, or one of any length but 4, returns "". Example: "1100" with
     * levels 5 and 1 builds [5, 10, 0, 0], which becomes the key "5100".
     */
    public static String getTipText(WeatherBean weatherBean, String tipCode) {
        StringBuilder tipBuilder = new StringBuilder();
        if (StringUtils.isEmpty(tipCode)) {
            return tipBuilder.toString();
        }
        char[] codeChars = tipCode.toCharArray();
        if (codeChars.length != 4) {
            return tipBuilder.toString();
        }
        List<Integer> tipCodeList = new ArrayList<>();
        if (codeChars[0] == '1') {
            tipCodeList.add(WeatherAdvice.getTemperatureLevel(weatherBean));
        } else {
            tipCodeList.add(0);
        }
        if (codeChars[1] == '1') {
            tipCodeList.add(WeatherAdvice.getRainSnowLevel(weatherBean) * 10);
        } else {
            tipCodeList.add(0);
        }
        if (codeChars[2] == '1') {
            tipCodeList.add(WeatherAdvice.getTomorrowTempLevel(weatherBean) * 100);
        } else {
            tipCodeList.add(0);
        }
        if (codeChars[3] == '1') {
            tipCodeList.add(WeatherAdvice.getAirQualityLevel(weatherBean) * 1000);
        } else {
            tipCodeList.add(0);
        }
        // The tip table is loaded once into tipsMap. The inline JSON passed as the last argument
        // maps four-digit keys to arrays of tip sentences.
        if (tipsMap == null) {
            String tipConfig = ConfigHelper.getStringValue(9, "cm_cn_weather_tips", "tips",
                    "{\"1000\":[\"天气极热，适宜穿薄质夏装，注意防暑\"],"
                    + "\"2000\":[\"天气炎热，适宜穿薄质夏装，注意防暑\"],"
                    + "\"3000\":[\"天气偏热，适宜穿短袖、套装等夏装\"],"
                    + "\"4000\":[\"天气暖和，适宜穿T恤等春夏服饰\"],"
                    + "\"5000\":[\"天气温凉，适宜穿夹克、长裤等春秋装\"],"
                    + "\"6000\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\"],"
                    + "\"7000\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\"],"
                    + "\"8000\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\"],"
                    + "\"0100\":[\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"0200\":[\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"0300\":[\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"0400\":[\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"0010\":[\"明日温差较大，请注意增减衣物\"],"
                    + "\"0020\":[\"明日温差不大，衣着与今日类似\"],"
                    + "\"0001\":[\"空气质量优秀，各类人群均可正常活动\"],"
                    + "\"0002\":[\"空气质量良好，敏感人群应减少户外活动\"],"
                    + "\"0003\":[\"空气质量一般，常驻户外易出现刺激症状\"],"
                    + "\"0004\":[\"空气质量较差，对呼吸系统的影响较大\"],"
                    + "\"0005\":[\"空气质量差，减少户外活动有益健康\"],"
                    + "\"0006\":[\"空气质量极差，各类人群应避免户外活动\"],"
                    + "\"0101\":[\"今天有雨，但空气很棒，如需出行要带伞哦\"],"
                    + "\"0102\":[\"今天有雨，但空气良好，如需出行要带伞哦\"],"
                    + "\"0103\":[\"今天有雨且空气一般，如需出行要带伞哦\"],"
                    + "\"0104\":[\"今天有雨且空气较差，减少外出有益健康哦\"],"
                    + "\"0105\":[\"今天有雨且空气质量差，减少外出有益健康哦\"],"
                    + "\"0106\":[\"今天有雨且空气极差，避免外出有益健康哦\"],"
                    + "\"0201\":[\"今天有雪，但空气很棒，天冷一定注意保暖哦\"],"
                    + "\"0202\":[\"今天有雪，但空气良好，天冷一定注意保暖哦\"],"
                    + "\"0203\":[\"今天有雪且空气一般，天冷一定注意保暖哦\"],"
                    + "\"0204\":[\"今天有雪且空气较差，减少外出有益健康哦\"],"
                    + "\"0205\":[\"今天有雪且空气质量差，减少外出有益健康哦\"],"
                    + "\"0206\":[\"今天有雪且空气极差，避免外出有益健康哦\"],"
                    + "\"0301\":[\"今天有雨雪天气，如需出行要带伞并注意保暖哦\"],"
                    + "\"0302\":[\"今天有雨雪天气，如需出行要带伞并注意保暖哦\"],"
                    + "\"0303\":[\"今天有雨雪天气，如需出行要带伞并注意保暖哦\"],"
                    + "\"0304\":[\"今天有雨雪天气，如需出行要带伞并注意保暖哦\"],"
                    + "\"0305\":[\"今天有雨雪天气，如需出行要带伞并注意保暖哦\"],"
                    + "\"0306\":[\"今天有雨雪天气，如需出行要带伞并注意保暖哦\"],"
                    + "\"0401\":[\"今日无雨雪天气，且空气很棒，出行请注意安全\"],"
                    + "\"0402\":[\"今日无雨雪天气，且空气良好，出行请注意安全\"],"
                    + "\"0403\":[\"今日无雨雪天气，且空气一般，出行请注意安全\"],"
                    + "\"0404\":[\"今日无雨雪天气，但空气较差，减少外出有益健康\"],"
                    + "\"0405\":[\"今日无雨雪天气，但空气质量差，减少外出有益健康\"],"
                    + "\"0406\":[\"今日无雨雪天气，但空气极差，避免外出有益健康\"],"
                    + "\"1100\":[\"天气极热，适宜穿薄质夏装，注意防暑\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"2100\":[\"天气炎热，适宜穿薄质夏装，注意防暑\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"3100\":[\"天气偏热，适宜穿短袖、套装等夏装\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"4100\":[\"天气暖和，适宜穿T恤等春夏服饰\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"5100\":[\"天气温凉，适宜穿夹克、长裤等春秋装\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"6100\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"7100\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"8100\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\",\"今天有雨，请记得携带雨伞并关注天气变化\"],"
                    + "\"1200\":[\"天气极热，适宜穿薄质夏装，注意防暑\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"2200\":[\"天气炎热，适宜穿薄质夏装，注意防暑\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"3200\":[\"天气偏热，适宜穿短袖、套装等夏装\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"4200\":[\"天气暖和，适宜穿T恤等春夏服饰\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"5200\":[\"天气温凉，适宜穿夹克、长裤等春秋装\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"6200\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"7200\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"8200\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\",\"今天有雪，请注意防寒并关注天气变化\"],"
                    + "\"1300\":[\"天气极热，适宜穿薄质夏装，注意防暑\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"2300\":[\"天气炎热，适宜穿薄质夏装，注意防暑\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"3300\":[\"天气偏热，适宜穿短袖、套装等夏装\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"4300\":[\"天气暖和，适宜穿T恤等春夏服饰\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"5300\":[\"天气温凉，适宜穿夹克、长裤等春秋装\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"6300\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"7300\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"8300\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\",\"今天有雨雪天气，请注意防寒并关注天气变化\"],"
                    + "\"1400\":[\"天气极热，适宜穿薄质夏装，注意防暑\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"2400\":[\"天气炎热，适宜穿薄质夏装，注意防暑\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"3400\":[\"天气偏热，适宜穿短袖、套装等夏装\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"4400\":[\"天气暖和，适宜穿T恤等春夏服饰\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"5400\":[\"天气温凉，适宜穿夹克、长裤等春秋装\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"6400\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"7400\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"8400\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\",\"今日无雨雪天气，出行请注意安全\"],"
                    + "\"1010\":[\"天气极热，适宜穿薄质夏装，注意防暑\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"2010\":[\"天气炎热，适宜穿薄质夏装，注意防暑\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"3010\":[\"天气偏热，适宜穿短袖、套装等夏装\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"4010\":[\"天气暖和，适宜穿T恤等春夏服饰\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"5010\":[\"天气温凉，适宜穿夹克、长裤等春秋装\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"6010\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"7010\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"8010\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\",\"明日温差较大，请注意增减衣物\"],"
                    + "\"1020\":[\"天气极热，适宜穿薄质夏装，注意防暑\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"2020\":[\"天气炎热，适宜穿薄质夏装，注意防暑\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"3020\":[\"天气偏热，适宜穿短袖、套装等夏装\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"4020\":[\"天气暖和，适宜穿T恤等春夏服饰\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"5020\":[\"天气温凉，适宜穿夹克、长裤等春秋装\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"6020\":[\"天气较凉，适宜穿羊毛衫等春秋服饰\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"7020\":[\"天气较冷，适宜穿棉衣、羽绒衣等冬装\",\"明日温差不大，衣着与今日类似\"],"
                    + "\"8020\":[\"天气寒冷，适宜穿厚棉衣、羽绒衣等冬装\",\"明日温差不大，衣着与今日类似\"]}");
            // The map is assigned before parsing, so a failed parse still leaves a non-null, empty
            // map and the config is not read again.
            tipsMap = new HashMap<>();
            if (!StringUtils.isEmpty(tipConfig)) {
                try {
                    JSONObject jsonObject = new JSONObject(tipConfig);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // optString stores each array value as JSON text, which pickRandomTip
                        // later parses back with JSONArray.
                        String value = jsonObject.optString(key);
                        tipsMap.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return lookupTip(tipsMap, tipCodeList);
    }

    /**
     * Tries the exact joined key first and, if it is missing, the variants from getCodeVariants in
     * order. The key that matched is appended after ':' so that pickRandomTip can report which
     * combination was used. An empty code list or an empty table returns "".
     */
    public static String lookupTip(Map<String, String> tipsMap, List<Integer> tipCodeList) {
        if (tipCodeList != null && tipCodeList.size() > 0) {
            if (tipsMap != null && tipsMap.size() > 0) {
                String codeText = joinCodes(tipCodeList);
                if (tipsMap.containsKey(codeText)) {
                    return tipsMap.get(codeText) + ":" + codeText;
                }
                // Example: for [5, 10, 0, 0] the variants are "5100", "5000", "0100" and "0000". A
                // missing "5100" therefore falls back first to the key without rain/snow and then
                // to the key without temperature.
                List<String> variants = getCodeVariants(tipCodeList);
                for (String variant : variants) {
                    if (tipsMap.containsKey(variant)) {
                        return tipsMap.get(variant) + ":" + variant;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Goes through every non-empty proper subset from getCombinations. For each one, a copy of the
     * codes has the chosen values set to 0, and the copy is joined into a key. Subsets without the
     * first element come first, so later positions are dropped before earlier ones. Duplicate keys
     * are removed, and a subset made only of zeros reproduces the original key.
     */
    public static List<String> getCodeVariants(List<Integer> codes) {
        List<List<Integer>> variantPatterns = getCombinations(new ArrayList<>(codes));
        List<String> variants = new ArrayList<>();

        for (List<Integer> pattern : variantPatterns) {
            if (pattern != null && pattern.size() > 0 && pattern.size() < codes.size()) {
                List<Integer> replacedPattern = new ArrayList<>(codes);
                for (Integer code : pattern) {
                    // contains and indexOf compare Integer values with equals, so each value in
                    // the subset zeroes only the first position that still holds it.
                    if (replacedPattern.contains(code)) {
                        replacedPattern.set(replacedPattern.indexOf(code), 0);
                    }
                }

                String variant = joinCodes(replacedPattern);
                if (!variants.contains(variant)) {
                    variants.add(variant);
                }
            }
        }
        return variants;
    }

    /**
     * Writes each code as characters: values below 10 as they are, and larger values with every
     * '0' removed, so 10 becomes "1", 300 becomes "3" and 2000 becomes "2". Example: [3, 10, 0,
     * 2000] gives "3102".
     */
    public static String joinCodes(List<Integer> tipCodeList) {
        StringBuilder tipCodeBuilder = new StringBuilder();
        for (Integer code : tipCodeList) {
            tipCodeBuilder.append(code < 10 ? String.valueOf(code) : String.valueOf(code).replace("0", ""));
        }
        return tipCodeBuilder.toString();
    }

    //获取当前时间段
    public static String getPeriodTip(WeatherBean weatherBean) {
        // Reads the switch with a default of true; when it is off, or when no range covers the
        // current hour, the method returns "". A key "a-b" covers hours with a ≤ hour < b. With
        // the default table at hour 12, "10-15" matches and its code "1010" goes to getTipText.
        // HashMap order is unspecified, so overlapping ranges resolve to whichever key is iterated
        // first.
        boolean isPeriodOn = ConfigHelper.getBooleanValue(9, "cm_cn_weather_tips", "switch", true);
        if (isPeriodOn) {
            if (periodMap == null) {
                String periodConfig = ConfigHelper.getStringValue(9, "cm_cn_weather_tips", "period",
                        "{\"0-4\":\"0101\",\"4-10\":\"1100\",\"10-15\":\"1010\",\"15-21\":\"0101\",\"21-24\":\"0010\"}");
                periodMap = new HashMap<>();
                if (!StringUtils.isEmpty(periodConfig)) {
                    try {
                        JSONObject jsonObject = new JSONObject(periodConfig);
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = jsonObject.optString(key);
                            periodMap.put(key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Set<String> periods = periodMap.keySet();
            for (String period : periods) {
                if (!StringUtils.isEmpty(period)) {
                    // Keys that are empty, or that do not split into exactly two parts on '-', are
                    // skipped.
                    String[] periodArray = period.split("-");
                    if (periodArray.length == 2) {
                        int startTime = Integer.valueOf(periodArray[0]);
                        int endTime = Integer.valueOf(periodArray[1]);
                        Calendar calendar = Calendar.getInstance();
                        int timeSlot = calendar.get(Calendar.HOUR_OF_DAY);
                        if (timeSlot >= startTime && timeSlot < endTime) {
                            return getTipText(weatherBean, periodMap.get(period));
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns null for empty input or when parsing with yyyy-MM-dd HH:mm:ss fails, so callers must
     * check for null.
     */
    public static Date parseDateTime(String dateTimeStr) {
        if (StringUtils.isEmpty(dateTimeStr)) {
            return null;
        }
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Groups the age of a publish time into four cases. A time in the future gives 刚刚发布, and under
     * one minute gives 发布于1分钟前. Under an hour gives the whole number of minutes, and an hour or
     * more always gives 发布于1小时前. Example: a gap of 150000 ms gives 150000 / 60000 = 2, so the text
     * is 发布于2分钟前. Empty or unparsable input falls back to 刚刚发布.
     */
    public static String getPublishTimeText(String publishTime) {
        try {
            if (!StringUtils.isEmpty(publishTime)) {
                Date pubDate = parseDateTime(publishTime);
                Date currDate = new Date();
                StringBuilder stringBuilder = new StringBuilder();
                if (pubDate != null) {
                    // The gap is in milliseconds, and the integer division by 60 * 1000 keeps only
                    // whole minutes.
                    long timegap = currDate.getTime() - pubDate.getTime();
                    if (timegap < 0) {
                        stringBuilder.append("刚刚发布");
                    } else if (timegap == 0 || timegap / (60 * 1000) == 0) {
                        stringBuilder.append("发布于1分钟前");
                    } else if (timegap < 60 * 60 * 1000) {
                        stringBuilder.append("发布于");
                        stringBuilder.append(timegap / (60 * 1000));
                        stringBuilder.append("分钟前");
                    } else {
                        stringBuilder.append("发布于1小时前");
                    }
                    if (!StringUtils.isEmpty(stringBuilder.toString())) {
                        return stringBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "刚刚发布";
    }

    /**
     * Passes through getCloudriskdesc(); livingBean must be non-null because it is dereferenced
     * directly.
     */
    public static String getCloudRiskDesc(WeatherBean.LivingBean livingBean) {
        return livingBean.getCloudriskdesc();
    }
}
