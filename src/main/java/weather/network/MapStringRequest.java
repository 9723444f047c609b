package weather.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * getHeaders() supplies paramMap, which ParamStringRequest.getCacheKey() appends to the cache key
 * as "&key=value" pairs.
 */
public class MapStringRequest extends ParamStringRequest {

	public final Map params;

	public final WeatherApiClient client;

	public MapStringRequest(WeatherApiClient client, int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map requestParam) {
		super(method, url, listener, errorListener);
		this.client = client;
		this.params = requestParam;
	}

	@Override
	public Map<String, String> getHeaders() {
		return params;
	}
}
