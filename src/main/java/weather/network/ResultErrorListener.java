package weather.network;

import e.b.a.s;
import e.b.a.x;

import app.evmetor.result.ResultCallback;

/**
 * Failures go to handleVolleyError, which reports error.a's fields or UNKNOWN_ERROR.
 */
public class ResultErrorListener implements s.a_2 {
	
	public final ResultCallback callback;
	
	public final WeatherApiClient client;
	
	public ResultErrorListener(WeatherApiClient client, ResultCallback callback) {
		this.client = client;
		this.callback = callback;
	}
	
	@Override
	public void a(x error) {
		WeatherApiClient.deliverError(client, error, callback);
	}
}
