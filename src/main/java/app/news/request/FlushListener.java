/*
 * Handles a successful response from postAndFlush by posting a FlushTask to BackgroundThread2, so
 * the NewsDao write runs off the response callback. The response body is ignored; scenario and
 * keys reach the task through this listener.
 */
package app.news.request;

import com.special.news.model.AlmeLorScenario;

import com.android.volley.Response;

import java.util.List;

import news.common.BackgroundThread2;

public class FlushListener implements Response.Listener<String> {
	public final RequestSender sender;
	public final AlmeLorScenario scenario;
	public final List keys;

	public FlushListener(RequestSender sender, AlmeLorScenario scenario, List keys) {
		this.sender = sender;
		this.scenario = scenario;
		this.keys = keys;
	}

	@Override
	public void onResponse(String res) {
	    BackgroundThread2.post(new FlushTask(this));
	}
}
