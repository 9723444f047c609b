package weather.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * getHeaders() returns requestParam, so ParamStringRequest.getCacheKey() appends these entries to
 * the cache key as "&key=value".
 */
public class HeadersStringRequest extends ParamStringRequest {

	public final Map params;

	public final WeatherApiClient client;

	public HeadersStringRequest(WeatherApiClient client, int method, String url, Response.Listener listener,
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
