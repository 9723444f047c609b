/*
 * Posted by RequestCallback.onCached to forward the cached ad to the request's listener on the
 * handler thread, unless the request was cancelled in the meantime.
 */
package reward.video.request;

import static reward.video.request.AdSourceRequest.getListener;
import static reward.video.request.AdSourceRequest.isCancelled;

import e.f.ad.reward.api.RewardAd;

public class ClosedNotifyTask implements Runnable {

	public final RequestCallback callback;
	public final RewardAd ad;

	public ClosedNotifyTask(RequestCallback callback, RewardAd ad) {
		super();
		this.callback = callback;
		this.ad = ad;
	}

	@Override
	public void run() {
		if (!isCancelled(callback.owner)) {
			getListener(callback.owner).onCached(ad);
		}
	}
}
