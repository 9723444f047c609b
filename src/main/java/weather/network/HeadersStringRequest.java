package weather.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * f() returns requestParam, so ParamStringRequest.e() appends these entries to the URL as
 * "&key=value".
 */
public class HeadersStringRequest extends ParamStringRequest {

	public final Map params;

	public final WeatherApiClient client;

	public HeadersStringRequest(WeatherApiClient client, int method, String url, s.b_2 listener,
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
