/*
 * Error listener used by requestStringWithParams; it passes each Volley failure and its callback
 * to WeatherApiClient.deliverError.
 */
package weather.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.evmetor.result.ResultCallback;

/**
 * Failures go to handleVolleyError, which reports error.networkResponse's fields or UNKNOWN_ERROR.
 */
public class ResultErrorListener implements Response.ErrorListener {
	
	public final ResultCallback callback;
	
	public final WeatherApiClient client;
	
	public ResultErrorListener(WeatherApiClient client, ResultCallback callback) {
		this.client = client;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Same behaviour as the other error listeners; only requestStringWithParams builds it.
		WeatherApiClient.deliverError(client, error, callback);
	}
}
