/*
 * Delivers a load error to the request's listener on the handler thread.
 * AdSourceRequest.handleError posts it only for the last source, and only when the listener is not
 * null.
 */
package reward.video.request;

import static reward.video.request.AdSourceRequest.getListener;

public class ErrorNotifyTask implements Runnable {

	public final AdSourceRequest request;
	public final int errorCode;
	public final String message;

	public ErrorNotifyTask(AdSourceRequest request, int errorCode,String message) {
		this.request = request;
		this.errorCode = errorCode;
		this.message = message;
	}

	@Override
	public void run() {
		getListener(request).onError(errorCode, message);
	}
}
