/*
 * Single shared sender wrapping one Volley RequestQueue built from the application context. All
 * three send methods apply the same guard and build the request the same way; only the response
 * listener differs. post ignores the reply, postAndSend marks the units as shown and postAndFlush
 * marks them as clicked in NewsDao, each after a successful response.
 */
package app.news.request;

import android.content.Context;
import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;

import java.util.List;
import java.util.Map;

import news.DebugLog;
import app.news.sdk.feed.request.http.requests.ParamRequest;

public class RequestSender {
	public static RequestSender instance;
	public RequestQueue queue;

	/**
	 * Created on first call. The queue is given the application context rather than the context
	 * passed in.
	 */
	public static synchronized RequestSender getInstance(Context context) {
		if (instance == null) {
			synchronized (RequestSender.class) {
				if (instance == null) {
					instance = new RequestSender(context);
				}
			}
		}
		return instance;
	}

	public RequestSender(Context context) {
		super();
		queue = Volley.newRequestQueue(
			context.getApplicationContext()
		);
	}

	/**
	@param method 	0: GET; 1: POST
	*/
	public void post(String url, int method, Map<String, Object> params) {
		// Requests with an empty URL or no parameters are dropped without notice. Parameters built
		// by DefaultRequest always contain the common fields, so requests built that way never hit
		// the empty case.
		if (TextUtils.isEmpty(url) || params == null || params.size() <= 0) {
			return;
		}
	    // Only the URL is logged, and only when DebugLog is enabled; parameters are not logged
	    // here.
	    if (DebugLog.enabled) {
			DebugLog.log(url);
		}
		ParamRequest request = new ParamRequest.Builder()
			.setUrl(url)
			.setMethod(method)
			.setParams(params)
			.setListener(new NoopListener(this))
			.build();
		queue.add(request);
	}

	/**
	@param method 	0: GET; 1: POST
	@param units for status
	*/
	public void postAndSend(String url, int method, Map<String, Object> params, AlmeLorScenario scenario, List<String> units) {
		if (TextUtils.isEmpty(url) || params == null || params.size() <= 0) {
			return;
		}
		ParamRequest request = new ParamRequest.Builder()
			.setUrl(url)
			.setMethod(method)
			.setParams(params)
			.setListener(new SendListener(this, scenario, units))
			.build();
		queue.add(request);
	}

	/**
	@param method 	0: GET; 1: POST
	@param units for status
	*/
	public void postAndFlush(String url, int method, Map<String, Object> params, AlmeLorScenario scenario, List<String> units) {
		if (TextUtils.isEmpty(url) || params == null || params.size() <= 0) {
			return;
		}
		ParamRequest request = new ParamRequest.Builder()
			.setUrl(url)
			.setMethod(method)
			.setParams(params)
			.setListener(new FlushListener(this, scenario, units))
			.build();
		queue.add(request);
	}
}
