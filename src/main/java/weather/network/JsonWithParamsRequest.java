package weather.network;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * requestJson passes its headers map as requestParam. getHeaders() returns it as given, null
 * included, and ParamJsonRequest.getCacheKey() does not read it.
 */
public class JsonWithParamsRequest extends ParamJsonRequest {

	public final Map params;

	public final WeatherApiClient client;

	public JsonWithParamsRequest(WeatherApiClient client, int method, String url, JSONObject jsonRequest, Response.Listener listener,
								 Response.ErrorListener errorListener, Map requestParam) {
		super(method, url, jsonRequest, listener, errorListener);
		this.client = client;
		this.params = requestParam;
	}

	@Override
	public Map<String, String> getHeaders() {
		return params;
	}
}
