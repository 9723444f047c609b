/*
 * Volley listener that turns a parsed JSON object back into text and passes it to
 * WeatherApiClient.parseResponse through deliverResponse.
 */
package weather.network;

import com.android.volley.Response;

import app.evmetor.result.ResultCallback;

import org.json.JSONObject;

public class JsonSuccessListener implements Response.Listener<JSONObject> {

	public final ResultCallback callback;

	public final WeatherApiClient client;

	public JsonSuccessListener(WeatherApiClient client, ResultCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Re-serializing lets JSON and string requests share one parsing path.
		WeatherApiClient.deliverResponse(client, response.toString(), callback);
	}
}
