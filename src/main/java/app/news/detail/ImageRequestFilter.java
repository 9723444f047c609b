/*
 * Volley filter that matches only Base64Request instances whose tag equals the given Integer.
 * WebImageSetter.release passes it to cancelAll, which cancels just that setter's hashCode-tagged
 * image requests.
 */
package app.news.detail;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import request.Base64Request;

public class ImageRequestFilter implements RequestQueue.RequestFilter {

	public final WebImageSetter webImageSetter;

	public final Integer tag;

	public ImageRequestFilter(WebImageSetter webImageSetter, Integer tag) {
		super();
		this.webImageSetter = webImageSetter;
		this.tag = tag;
	}

	@Override
	public boolean apply(Request<?> request) {
		return request instanceof Base64Request && tag.equals(request.getTag());
	}
}
