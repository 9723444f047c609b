/*
 * Exposes weather features to other modules as the ARouter service at /weather/service. Each
 * method delegates without added logic: loading, caching and reading weather data go to the
 * WeatherManager singleton; text, icons, colours and labels come from static WeatherTips helpers;
 * city display names come from CityDataHelper. Calls through this service therefore share whatever
 * cached and current state WeatherManager keeps.
 */
package weather.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;

import app.evmetor.result.ResultCallback;
import app.weather.WeatherFragment;
import app.weather.WeatherManager;
import app.weather.WeatherTips;
import app.weather.city.CityDataHelper;

/**
 * Registered at this path so callers can obtain it with ARouter instead of depending on this
 * class.
 */
@Route(path = "/weather/service")
public class WeatherServiceImpl implements IWeatherProvider {
	
	

	@Override
	public void loadWeather(Context context, ResultCallback<WeatherBean> listener) {
		// Loading and delivery to the callback are handled entirely by WeatherManager.
		WeatherManager.getInstance().loadWeather(context, listener);
	}

	@Override
	public String getCityName(WeatherBean.CityBean data) {
		return WeatherTips.getLocationName(data);
	}


	@Override
	public String getDayLabel(int position, String format) {
		return WeatherTips.getDayLabel(position, format);
	}


	@Override
	public WeatherBean getCachedWeather() {
		return WeatherManager.getInstance().getCached();
	}

	@Override
	public String getDisplayName(WeatherBean.CityBean data) {
		return CityDataHelper.buildDisplayName(data);
	}

	@Override
	public WeatherBean getWeather(String cityId) {
		// Reads the cached weather for a city id from WeatherManager.
		return WeatherManager.getInstance().loadCachedWeather(cityId);
	}

	@Override
	public String getAirQualityDesc(int airLevel) {
		return WeatherTips.getAirQualityDesc(airLevel);
	}

	@Override
	public void selectCity(Fragment fragment, String cityId) {
		// Only a WeatherFragment can select a city; null or any other fragment type is ignored.
		if(fragment == null || !(fragment instanceof WeatherFragment)){
			return;
		}
		((WeatherFragment)fragment).selectCity(cityId);
	}

	@Override
	public String getNotiTip(WeatherBean weather) {
		// Uses the period configuration keyed "noti" to choose the tip for the given weather.
		return WeatherTips.getTipByPeriodConfig("noti", weather);
	}

	@Override
	public String getTip(WeatherBean weather, String currentDate) {
		// The tip is chosen from the weather data and the currentDate string passed in.
		return WeatherTips.getTipByPeriod(weather, currentDate);
	}

	@Override
	public int getSkyIcon(String desc) {
		return WeatherTips.getSkyIcon(desc);
	}

	@Override
	public int getAqiBackground(int airQuality) {
		return WeatherTips.getAqiBackground(airQuality);
	}

	@Override
	public WeatherBean getNotiWeather() {
		// Notification weather is stored apart from the current weather, with saveNotiWeather as
		// its writer.
		return WeatherManager.getInstance().loadNotiWeather();
	}

	@Override
	public String getWindScale(int value) {
		return WeatherTips.getWindScale(value);
	}

	@Override
	public int getColorByName(String skyConDesc) {
		return WeatherTips.getColorByName(skyConDesc);
	}


	@Override
	public WeatherBean getData() {
		return WeatherManager.getInstance().getCurrent();
	}

	@Override
	public void setCachedWeather(WeatherBean weather) {
		WeatherManager.getInstance().setCached(weather);
	}

	@Override
	public void saveNotiWeather(WeatherBean weather) {
		WeatherManager.getInstance().saveNotiWeather(weather);
	}

	@Override
	public void init(Context context) {
		// nothing
	}
}
