/*
 * Schedules the request's TimeoutTask on its handler 3 seconds after this runs;
 * AdSourceRequest.startTimeoutWatch starts it on a separate thread.
 */
package reward.video.request;

import static reward.video.request.AdSourceRequest.getHandler;
import static reward.video.request.AdSourceRequest.getTimeoutTask;

public class DelayedTimeoutPoster implements Runnable {

	public final AdSourceRequest request;

	public DelayedTimeoutPoster(AdSourceRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		getHandler(request).postDelayed(getTimeoutTask(request), 3000L);
	}
}
