/*
 * Runs on the handler 3 seconds after a request starts. If the source has neither loaded nor
 * failed by then, it marks the request timed out and reports error 10010 through handleError. That
 * wakes call() and, for the last source, tells the listener.
 */
package reward.video.request;

import static reward.video.request.AdSourceRequest.getAdSourceLoader;
import static reward.video.request.AdSourceRequest.getPlaceIdOf;
import static reward.video.request.AdSourceRequest.handleErrorOf;
import static reward.video.request.AdSourceRequest.isFailed;
import static reward.video.request.AdSourceRequest.isLoaded;
import static reward.video.request.AdSourceRequest.setTimedOut;

import app.ads.sdk.debug.log.core.AdLog;

public class TimeoutTask implements Runnable {

	public final AdSourceRequest request;

	public TimeoutTask(AdSourceRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		if (!isLoaded(request) && !isFailed(request)) {
			AdLog.logValues("RewardVideoAd", new Object[]{getPlaceIdOf(request) + ":" + getAdSourceLoader(request).getClass().getSimpleName() + " [loadRewardVideoAd] time out:" + Thread.currentThread().getName()});
			// timedOut is set before handleErrorOf notifies, so the woken wait loop in call() can
			// exit, and later callbacks from the source are neither counted nor posted.
			setTimedOut(request, true);
			handleErrorOf(request, 10010, "request time out");
		}
	}
}
