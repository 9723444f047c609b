package weather.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * f() supplies paramMap, which ParamStringRequest.e() appends to the URL as "&key=value" pairs.
 */
public class MapStringRequest extends ParamStringRequest {

	public final Map params;

	public final WeatherApiClient client;

	public MapStringRequest(WeatherApiClient client, int method, String url, s.b_2 listener,
			s.a_2 errorListener, Map requestParam) {
		super(method, url, listener, errorListener);
		this.client = client;
		this.params = requestParam;
	}

	@Override
	public Map<String, String> f() {
		return params;
	}
}
