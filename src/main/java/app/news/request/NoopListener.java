package app.news.request;

import com.android.volley.Response;

public class NoopListener implements s.b_2<String> {
	public final RequestSender sender;

	public NoopListener(RequestSender sender) {
		this.sender = sender;
	}

	/**
	 * The response is discarded on purpose; nothing follows a plain post.
	 */
	@Override
	public void a(String res) {
	}
}
