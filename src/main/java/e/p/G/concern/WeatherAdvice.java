/*
 * Turns a WeatherBean into short advice strings and matching integer levels for air quality,
 * temperature, tomorrow's temperature change, and rain or snow. Each tip method has a level twin
 * that runs the same checks and numbers the same cases, so a tip and its level always describe the
 * same outcome for the same bean. Every method is static and keeps no state, and missing data
 * yields an empty string or level 0.
 */
package e.p.G.concern;

import android.text.TextUtils;

import com.special.connector.weather.bean.WeatherBean;

import java.util.List;

public class WeatherAdvice {


    /**
     * Sorts the AQI into six bands: up to 50, 100, 150, 200 and 300, and anything above 300. An
     * AQI of 0 or below matches no band and leaves the empty string. For example, 120 falls in the
     * third band.
     */
    public static String getAirQualityTip(WeatherBean weatherBean) {

        String airQualityTip = "";

        if (weatherBean == null) {
            return "";
        }
        int airQuality = weatherBean.getAqi();
        if (airQuality > 0 && airQuality <= 50) {
            airQualityTip = "空气质量优秀，各类人群均可正常活动";
        } else if (airQuality > 50 && airQuality <= 100) {
            airQualityTip = "空气质量良好，敏感人群应减少户外活动";
        } else if (airQuality > 100 && airQuality <= 150) {
            airQualityTip = "空气质量一般，常驻户外易出现刺激症状";
        } else if (airQuality > 150 && airQuality <= 200) {
            airQualityTip = "空气质量较差，对呼吸系统的影响较大";
        } else if (airQuality > 200 && airQuality <= 300) {
            airQualityTip = "空气质量差，减少户外活动有益健康";
        } else if ((airQuality > 300 && airQuality <= 500) || airQuality > 500) {
            airQualityTip = "空气质量极差，各类人群应避免户外活动";
        }

        return airQualityTip;
    }

    /**
     * Uses the same bands as getAirQualityTip, numbered 1 to 6. A null bean or an AQI of 0 or
     * below gives 0, and 75 gives 2.
     */
    public static int getAirQualityLevel(WeatherBean weatherBean) {
        int level = 0;
        if (weatherBean == null) {
            return level;
        }
        int airQuality = weatherBean.getAqi();
        if (airQuality > 0 && airQuality <= 50) {
            level = 1;
        } else if (airQuality > 50 && airQuality <= 100) {
            level = 2;
        } else if (airQuality > 100 && airQuality <= 150) {
            level = 3;
        } else if (airQuality > 150 && airQuality <= 200) {
            level = 4;
        } else if (airQuality > 200 && airQuality <= 300) {
            level = 5;
        } else if ((airQuality > 300 && airQuality <= 500) || airQuality > 500) {
            level = 6;
        }
        return level;
    }

    /**
     * Averages the temperatures of the first four hourly entries, or of all of them when there are
     * fewer than four. It then picks a clothing tip from eight bands, checked from the hottest
     * down. A null bean or a null or empty hourly list returns an empty string.
     */
    public static String getTemperatureTip(WeatherBean weatherBean) {

        String temperatureTip = "";

        if (weatherBean == null || weatherBean.getHourly() == null || weatherBean.getHourly().size() <= 0) {
            return temperatureTip;
        }

        int count = 4;

        List<WeatherBean.HourlyBean> hourly = weatherBean.getHourly();
        // Capping count at the list size keeps get(i) in range. The empty case was already
        // rejected, so count is at least 1 and the division never divides by zero.
        if (hourly.size() < 4) {
            count = hourly.size();
        }

        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += hourly.get(i).getTemp();
        }

        // Integer division truncates toward zero. The values 30, 31, 32 and 33 sum to 126 and
        // average 31, which gives the second band. The values -15 and -16 average -15, not -16, so
        // they land in the -15 to 4 band.
        int temp = sum / count;

        if (33 <= temp) {
            temperatureTip = "天气极热，适宜穿薄质夏装，注意防暑";
        } else if (28 <= temp) {
            temperatureTip = "天气炎热，适宜穿薄质夏装，注意防暑";
        } else if (25 <= temp) {
            temperatureTip = "天气偏热，适宜穿短袖、套装等夏装";
        } else if (20 <= temp) {
            temperatureTip = "天气暖和，适宜穿T恤等春夏服饰";
        } else if (15 <= temp) {
            temperatureTip = "天气温凉，适宜穿夹克、长裤等春秋装";
        } else if (5 <= temp) {
            temperatureTip = "天气较凉，适宜穿羊毛衫等春秋服饰";
        } else if (-15 <= temp) {
            temperatureTip = "天气较冷，适宜穿棉衣、羽绒衣等冬装";
        } else if (-15 > temp) {
            temperatureTip = "天气寒冷，适宜穿厚棉衣、羽绒衣等冬装";
        }
        return temperatureTip;
    }

    /**
     * Follows getTemperatureTip, returning 1 for 33 or more down to 8 for below -15, and 0 when
     * hourly data is missing. For example, an average of 18 falls in the 15 to 19 band and returns
     * 5.
     */
    public static int getTemperatureLevel(WeatherBean weatherBean) {
        int level = 0;

        if (weatherBean == null || weatherBean.getHourly() == null || weatherBean.getHourly().size() <= 0) {
            return level;
        }

        int count = 4;

        List<WeatherBean.HourlyBean> hourly = weatherBean.getHourly();
        if (hourly.size() < 4) {
            count = hourly.size();
        }

        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += hourly.get(i).getTemp();
        }

        int temp = sum / count;

        if (33 <= temp) {
            level = 1;
        } else if (28 <= temp) {
            level = 2;
        } else if (25 <= temp) {
            level = 3;
        } else if (20 <= temp) {
            level = 4;
        } else if (15 <= temp) {
            level = 5;
        } else if (5 <= temp) {
            level = 6;
        } else if (-15 <= temp) {
            level = 7;
        } else if (-15 > temp) {
            level = 8;
        }

        return level;
    }


    /**
     * Compares only the daily maximums of entry 0 and entry 1, read as today and tomorrow. A gap
     * of 5 degrees or more in either direction picks the first tip. With fewer than two daily
     * entries it returns an empty string.
     */
    public static String getTomorrowTempTip(WeatherBean weatherBean) {
        String tomorrowTemp = "";
        if (weatherBean == null || weatherBean.getDaily() == null || weatherBean.getDaily().size() < 2) {
            return tomorrowTemp;
        }

        List<WeatherBean.DailyBean> daily = weatherBean.getDaily();
        WeatherBean.DailyBean todayDaily = daily.get(0);
        WeatherBean.DailyBean tomorrowDaily = daily.get(1);

        // Maximums of 20 and 26 give a diff of 6 and the large-change tip. Maximums of 20 and 24
        // give 4 and the similar-clothing tip.
        int diff = Math.abs(todayDaily.getTempmax() - tomorrowDaily.getTempmax());
        if (diff >= 5) {
            tomorrowTemp = "明日温差较大，请注意增减衣物";
        } else {
            tomorrowTemp = "明日温差不大，衣着与今日类似";
        }
        return tomorrowTemp;
    }

    /**
     * Uses the same test as getTomorrowTempTip: 1 for a gap of 5 or more, 2 otherwise, and 0 when
     * there are fewer than two daily entries.
     */
    public static int getTomorrowTempLevel(WeatherBean weatherBean) {
        int tomorrowTempLevel = 0;

        if (weatherBean == null || weatherBean.getDaily() == null || weatherBean.getDaily().size() < 2) {
            return tomorrowTempLevel;
        }

        List<WeatherBean.DailyBean> daily = weatherBean.getDaily();
        WeatherBean.DailyBean todayDaily = daily.get(0);
        WeatherBean.DailyBean tomorrowDaily = daily.get(1);

        int diff = Math.abs(todayDaily.getTempmax() - tomorrowDaily.getTempmax());
        if (diff >= 5) {
            tomorrowTempLevel = 1;
        } else {
            tomorrowTempLevel = 2;
        }
        return tomorrowTempLevel;
    }



    /**
     * Scans the hourly sky descriptions in order and tracks whether rain, snow or both have
     * appeared. It stops after the first entry whose date contains 00:00, so only entries up to
     * and including that one count. The switch turns the final state into a tip. When no rain or
     * snow is found the default tip is returned, while missing hourly data returns an empty
     * string.
     */
    public static String getRainSnowTip(WeatherBean weatherBean) {
        String rainSnowTip = "";

        if (weatherBean == null || weatherBean.getHourly() == null || weatherBean.getHourly().size() <= 0) {
            return rainSnowTip;
        }

        int rainSnowSkycon = -1;// 1-rain 2-snow 3-rainSnow

        for (WeatherBean.HourlyBean weatherBeanHourly : weatherBean.getHourly()) {
            String skycon = weatherBeanHourly.getSkycon();
            // The combined-phrase check must come first, because that phrase also contains the
            // rain character and would otherwise set state 1.
            if (rainSnowSkycon == -1 && skycon.contains("雨夹雪")) {
                rainSnowSkycon = 3;
            } else {
                if (rainSnowSkycon == -1 && skycon.contains("雨")) {
                    rainSnowSkycon = 1;
                } else if (rainSnowSkycon == -1 && skycon.contains("雪")) {
                    rainSnowSkycon = 2;
                } else if (rainSnowSkycon == 2 && skycon.contains("雨") || rainSnowSkycon == 1 && skycon.contains("雪") || skycon.contains("雨") && skycon.contains("雪")) {
                    rainSnowSkycon = 3;
                }
            }
            String date = weatherBeanHourly.getDate();
            // The midnight entry is classified before the break, so it is included. A null or
            // empty date never stops the scan.
            if (!TextUtils.isEmpty(date) && date.contains("00:00")) {
                break;
            }
        }

        switch (rainSnowSkycon) {
            case 1:
                rainSnowTip = "今天有雨，请记得携带雨伞";
                break;
            case 2:
                rainSnowTip = "今天有雪，请注意防寒";
                break;
            case 3:
                rainSnowTip = "今天有雨雪天气，请注意防寒";
                break;
            default:
                rainSnowTip = "今日无雨雪天气，出行请注意安全";
        }
        return rainSnowTip;
    }


    /**
     * Runs the same scan as getRainSnowTip and returns 1 for rain, 2 for snow, 3 for both and 4
     * for neither. It returns 0 only when the hourly list is null or empty.
     */
    public static int getRainSnowLevel(WeatherBean weatherBean) {
        int rainSnowLevel = 0;

        if (weatherBean == null || weatherBean.getHourly() == null || weatherBean.getHourly().size() <= 0) {
            return rainSnowLevel;
        }

        int rainSnowSkycon = -1;// 1-rain 2-snow 3-rainSnow

        for (WeatherBean.HourlyBean weatherBeanHourly : weatherBean.getHourly()) {
            String skycon = weatherBeanHourly.getSkycon();
            if (rainSnowSkycon == -1 && skycon.contains("雨夹雪")) {
                rainSnowSkycon = 3;
            } else {
                if (rainSnowSkycon == -1 && skycon.contains("雨")) {
                    rainSnowSkycon = 1;
                } else if (rainSnowSkycon == -1 && skycon.contains("雪")) {
                    rainSnowSkycon = 2;
                } else if (rainSnowSkycon == 2 && skycon.contains("雨") || rainSnowSkycon == 1 && skycon.contains("雪") || skycon.contains("雨") && skycon.contains("雪")) {
                    rainSnowSkycon = 3;
                }
            }
            String date = weatherBeanHourly.getDate();
            if (!TextUtils.isEmpty(date) && date.contains("00:00")) {
                break;
            }
        }

        switch (rainSnowSkycon) {
            case 1:
                rainSnowLevel = 1;
                break;
            case 2:
                rainSnowLevel = 2;
                break;
            case 3:
                rainSnowLevel = 3;
                break;
            default:
                rainSnowLevel = 4;
                break;
        }
        return rainSnowLevel;
    }
}
