/*
 * Maps an integer air-quality reading to a tier-specific drawable and label, and picks the current
 * weather record from the assistant data source. Both mapping methods use the same thresholds:
 * below 50, 50 to 99, 100 to 149, 150 to 199, 200 to 299, 300 to 499, and 500 or more. Negative
 * readings share the lowest tier. Both read resources through the context held by BaseApplication.
 * When that context or its Resources is absent, the drawable method returns null and the text
 * method returns an empty string.
 */
package app.assistant;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import assistant.provider.AssistantDataSource;

import com.special.assistant.R;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;

public class AirQualityUtils {
    public static SparseArray<String> qualityNames=new SparseArray<>();

    /**
     * Each branch tests only its upper bound, because earlier branches have already excluded lower
     * values. For example, 120 fails the 50 and 100 tests and returns the slight-pollution
     * drawable.
     */
    public static Drawable getQualityDrawable(int quality) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        if (quality < 0) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_excellent);
        } else if (quality < 50) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_excellent);
        } else if (quality < 100) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_good);
        } else if (quality < 150) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_p_slight);
        } else if (quality < 200) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_p_moderate);
        } else if (quality < 300) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_p_severe);
        } else if (quality < 500) {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_p_serious);
        } else {
            return res.getDrawable(R.drawable.weather_pm25_txt_clr_bk_p_serious_more);
        }
    }

    /**
     * The tiers match getQualityDrawable exactly, so a drawable and its text stay paired. Values
     * of 500 and above fall through to the final string.
     */
    public static String getQualityText(int quality) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return "";
        }
        Resources res = context.getResources();
        if (res == null) {
            return "";
        }
        if (quality < 0) {
            return res.getString(R.string.pm25_quality_excellent);
        } else if (quality < 50) {
            return res.getString(R.string.pm25_quality_excellent);
        } else if (quality < 100) {
            return res.getString(R.string.pm25_quality_good);
        } else if (quality < 150) {
            return res.getString(R.string.pm25_quality_pollution_slight);
        } else if (quality < 200) {
            return res.getString(R.string.pm25_quality_pollution_moderate);
        } else if (quality < 300) {
            return res.getString(R.string.pm25_quality_pollution_severe);
        } else if (quality < 500) {
            return res.getString(R.string.pm25_quality_pollution_serious);
        } else {
            return res.getString(R.string.pm25_quality_pollution_serious_more);
        }
    }

    /**
     * Returns the first non-null result from forecast, alert, current data and city lookup, in
     * that order. Later sources are queried only when earlier ones return null. The city lookup's
     * result is returned as is, null included.
     */
    public static WeatherBean getCurrentWeather(){
        WeatherBean weatherData;
        if((weatherData = AssistantDataSource.getInstance().getWeatherForecast())==null){
            if ((weatherData=AssistantDataSource.getInstance().getWeatherAlert())==null){
                if ((weatherData=AssistantDataSource.getInstance().getWeatherData())==null){
                    weatherData = AssistantDataSource.getInstance().getWeatherByCity();
                }
            }
        }
        return weatherData;
    }
}
