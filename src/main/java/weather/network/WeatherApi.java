/*
 * Static entry points for the weather service: each builds the headers or JSON body for one
 * endpoint and hands it, with a queue tag, to the WeatherApiClient singleton. Results reach the
 * caller's callback, whose type argument decides what the returned data is parsed into.
 */
package weather.network;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.bean.CityInfoBean;
import com.special.weather.bean.WeatherV2Bean;

import app.evmetor.result.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherApi {

	public static void fetchCityInfo(ResultCallback<CityInfoBean> callback) {
		Map<String,String> paramMap = new HashMap<>();
		// This entry is sent as a header and appended to the cache key as "&from=bjapp".
		paramMap.put("from", "bjapp");
		// Goes through requestStringWithParams, so the reply is re-decoded as UTF-8 before
		// parsing.
		WeatherApiClient.getInstance().requestStringWithParams("/cityinfo/get/", "cityinfo", paramMap, callback);
	}

	public static void fetchWeather(String cityid, ResultCallback<WeatherBean> callback) {
		// This map becomes the request's headers. The body carries type 0 and cityid.
		Map<String,String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		headers.put("from", "bjapp");
		JSONObject body = new JSONObject();
		try {
			body.put("type", 0);
			body.put("cityid", cityid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The cache key appends the body's fields as key=value with no separator, so calls for
		// different city ids are cached apart; the headers map is not part of it.
		WeatherApiClient.getInstance().requestJson("/weather/v1/get", "weather", body, headers, callback);
	}

	public static void fetchCityIdByLocation(String lng, String lat, ResultCallback<String> callback) {
		Map<String,String> paramMap = new HashMap<>();
		paramMap.put("from", "bjapp");
		// Both coordinates travel as headers with the GET request, so each distinct position gets
		// its own cache key.
		paramMap.put("lnt", lng);
		paramMap.put("lat", lat);
		WeatherApiClient.getInstance().requestString("/location/cityid", "cityid", paramMap, callback);
	}

	public static void fetchCityIdByIp(ResultCallback<String> callback) {
		Map<String,String> paramMap = new HashMap<>();
		paramMap.put("from", "bjapp");
		WeatherApiClient.getInstance().requestString("/ip/cityid", "cityid", paramMap, callback);
	}

	public static void fetchWeatherV2(String cityId, ResultCallback<WeatherV2Bean> callback) {
		Map<String,String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		headers.put("from", "bjapp");
		JSONObject body = new JSONObject();
		try {
			body.put("type", 0);
			body.put("cityid", cityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WeatherApiClient.getInstance().requestJson("/weather/v2/get", "weather_v2", body, headers, callback);
	}
}
