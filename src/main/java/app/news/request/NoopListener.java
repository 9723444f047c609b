package app.news.request;

import e.b.a.s;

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
