/*
 * Volley listener for plain post calls; successful responses are accepted and ignored.
 */
package app.news.request;

import com.android.volley.Response;

public class NoopListener implements Response.Listener<String> {
	public final RequestSender sender;

	public NoopListener(RequestSender sender) {
		this.sender = sender;
	}

	@Override
	public void onResponse(String res) {
	}
}
