package weather.network;

import com.android.volley.Response;

import app.evmetor.result.ResultCallback;

/**
 * The raw string goes straight to parseResponse. An empty string is reported there as an error.
 */
public class StringSuccessListener implements Response.Listener<String> {
	
	public final ResultCallback callback;
	
	public final WeatherApiClient client;
	
	public StringSuccessListener(WeatherApiClient client, ResultCallback callback) {
		this.client = client;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(String response) {
		WeatherApiClient.deliverResponse(client, response, callback);
	}
}
