/*
 * Fetches images as base64 text through a shared Volley queue and writes each into the page by
 * calling setDomImg with a data URI. Every request is tagged with this object's hashCode, so
 * release can cancel them all through ImageRequestFilter. release also nulls webView, so a
 * response that still arrives is dropped. Callbacks reach the setter through a SoftReference and
 * skip the write once it has been cleared.
 */
package app.news.detail;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.special.webview.BaseWebView;

import java.lang.ref.SoftReference;

import app.content.feed.core.data.RequestQueueHolder;
import request.Base64Request;

/**
 * 作用：通过 Request 以 base64 形式获取图片, 并通过webview 设置到网页上
 * 
 */
public class WebImageSetter {

	public RequestQueue requestQueue = RequestQueueHolder.getInstance().getRequestQueue();

	public BaseWebView webView;

	public WebImageSetter(BaseWebView webView) {
		this.webView = webView;
	}

	public void release() {
		webView = null;
		// This must be the same hashCode value used as the tag in loadImage, or the filter matches
		// nothing.
		Integer tag = this.hashCode();
		requestQueue.cancelAll(new ImageRequestFilter(this, tag));
	}

	/**
	 * Applies the same escaping as DetailWebviewHelper.escapeJs, so the image id and base64 text
	 * stay inside single-quoted literals.
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\x3c"); break;
				case '>': sb.append("\\x3e"); break;
				case '%': sb.append("\\x25"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public void loadImage(String url, String imageId) {
		// The callback is given this setter and the target element id. The response text goes into
		// that element.
		Request<String> r = new Base64Request(url, new DomImageCallback(this, imageId));
		r.setTag(this.hashCode());
		requestQueue.add(r);
	}

	private static final class DomImageCallback implements Response.Listener<String> {

		public SoftReference<WebImageSetter> holder;
		public String imageId;

		public DomImageCallback(WebImageSetter webImageSetter, String imageId) {
			holder = new SoftReference<WebImageSetter>(webImageSetter);
			this.imageId = imageId;
		}

		@Override
		public void onResponse(String base64) {
			WebImageSetter webImageSetter = holder.get();

			if (webImageSetter != null) {
				BaseWebView webView = webImageSetter.webView;
				if (webView != null) {
					try {
						// The data URI is always labelled image/gif, and the base64 text is
						// trimmed before escaping. The OutOfMemoryError catch covers building one
						// URL string from a large image.
						webView.loadUrl("javascript:setDomImg('" + escapeJs(imageId) + "', 'data:image/gif;base64," + escapeJs(base64.trim()) + "')");
					} catch (final Exception e) {
						e.printStackTrace();
					} catch (final OutOfMemoryError error) {
						error.printStackTrace();
					}
				}
			}
		}

	}
}
